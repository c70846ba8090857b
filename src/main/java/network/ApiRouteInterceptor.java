/*
 * Rewrites each outgoing OkHttp request in one of two ways, chosen by the variant fixed at
 * construction. Variant 0 replaces the placeholder prefix with the base URL read from
 * SettingsStore, and fails with MissingBaseUrl when none is stored. Every other variant adds a
 * "locale" header holding the language code of the stored language, unless the called Retrofit
 * method carries NoLocale. Anything thrown inside is rethrown unchanged through sneakyThrow, so
 * checked exceptions escape without a throws clause.
 */
package network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Invocation;

import app.settings.SettingsStore;

import si.solretro.mymetrakey.utils.exceptions.MissingBaseUrl;

// Variant 0 points requests at the stored base URL; any other variant adds the locale header.
public final class ApiRouteInterceptor implements Interceptor {
    public final int variant;
    public final SettingsStore storage;

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            switch (this.variant) {
                case 0: {
                    // The base URL is read on every request, so a newly stored value applies to
                    // the next call without rebuilding the client.
                    String baseUrl = storage.getBaseUrl();
                    if (baseUrl == null) {
                        throw new MissingBaseUrl();
                    }
                    Request request = chain.request();
                    String url = request.url().toString();
                    Request.Builder builder = request.newBuilder();
                    builder.url(url.replace("https://api.example/", baseUrl));
                    return chain.proceed(builder.build());
                }
                default: {
                    SettingsStore storage = this.storage;
                    Intrinsics.checkNotNullParameter(storage, "$storage");
                    // Retrofit tags the requests it builds with an Invocation naming the interface
                    // method. A request without that tag gives null here and so always gets the
                    // header.
                    Invocation invocation = chain.request().tag(Invocation.class);
                    // Endpoints annotated with NoLocale are sent unchanged.
                    if ((invocation != null ? invocation.method() : null) != null && invocation.method().getAnnotation(NoLocale.class) != null) {
                        return chain.proceed(chain.request());
                    }
                    Request original = chain.request();
                    // The rebuilt request keeps the URL, method, body, headers and tags.
                    Request.Builder headerBuilder = original.newBuilder();
                    // addHeader appends rather than replaces, so a locale header already on the
                    // request stays beside the new one.
                    headerBuilder.addHeader("locale", storage.getLanguage().getLocale().getLanguage());
                    return chain.proceed(headerBuilder.build());
                }
            }
        } catch (Throwable thrown) {
            // The call itself always throws; its RuntimeException return type only lets this line
            // compile as a throw.
            throw sneakyThrow(thrown);
        }
    }

    public ApiRouteInterceptor(SettingsStore storage, int variant) {
        this.variant = variant;
        this.storage = storage;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
