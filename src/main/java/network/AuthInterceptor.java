/*
 * Adds an Authorization header of "Bearer " plus the stored token to each request. Requests whose
 * Retrofit method is annotated NoAuth pass through untouched. The token is read from SettingsStore
 * per request, so a token stored later applies to the next call.
 */
package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Invocation;

import app.settings.SettingsStore;

public final class AuthInterceptor implements Interceptor {
    public final SettingsStore storage;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        SettingsStore storage = this.storage;
        Intrinsics.checkNotNullParameter(storage, "$storage");
        // Only requests built by Retrofit carry an Invocation tag. Untagged requests never match
        // NoAuth and always get the header.
        Invocation invocation = chain.request().tag(Invocation.class);
        // Endpoints annotated with NoAuth are sent without the bearer token.
        if ((invocation != null ? invocation.method() : null) != null && invocation.method().getAnnotation(NoAuth.class) != null) {
            return chain.proceed(chain.request());
        }
        Request original = chain.request();
        // The rebuilt request keeps the URL, method, body, headers and tags.
        Request.Builder headerBuilder = original.newBuilder();
        // The token is not checked, so a null token is still concatenated and sent as "Bearer
        // null".
        String value = "Bearer " + storage.getToken();
        headerBuilder.addHeader("Authorization", value);
        return chain.proceed(headerBuilder.build());
    }

    public AuthInterceptor(SettingsStore storage) {
        this.storage = storage;
    }
}
