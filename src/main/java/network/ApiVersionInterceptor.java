package network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds no state, so one shared instance serves every chain.
 */
public final class ApiVersionInterceptor implements Interceptor {
    public static final ApiVersionInterceptor INSTANCE = new ApiVersionInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Rebuilds each request with a URL derived from the original plus "api-version" = "2".
        // Method, headers, body and tags carry over.
        Interceptor.Chain it = chain;
        HttpUrl address = it.request().url();
        HttpUrl.Builder newUrl = address.newBuilder();
        newUrl.addQueryParameter("api-version", "2");
        HttpUrl orig = newUrl.build();

        Request request = it.request();
        Request updated = request.newBuilder().url(orig).build();

        return it.proceed(updated);
    }
}
