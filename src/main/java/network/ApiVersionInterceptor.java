/*
 * Appends the query parameter api-version=2 to every request passing through the chain, using one
 * shared stateless INSTANCE.
 */
package network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiVersionInterceptor implements Interceptor {
    public static final ApiVersionInterceptor INSTANCE = new ApiVersionInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl address = chain.request().url();
        HttpUrl.Builder urlBuilder = address.newBuilder();
        // addQueryParameter appends, so "/items?page=1" becomes "/items?page=1&api-version=2", and
        // a URL that already has api-version ends up with two values.
        urlBuilder.addQueryParameter("api-version", "2");
        HttpUrl versionedUrl = urlBuilder.build();

        Request request = chain.request();
        Request updated = request.newBuilder().url(versionedUrl).build();

        return chain.proceed(updated);
    }
}
