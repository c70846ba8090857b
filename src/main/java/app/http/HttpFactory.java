/*
 * Builds the networking stack in three steps that callers run in order. First an OkHttp client is
 * made from a map of interceptors. Then a Retrofit builder is fixed to BASE_URL with that client
 * and a converter factory. Last, the LockerRepository service is created from that builder.
 */
package app.http;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import repository.LockerRepository;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the HTTP client and the API. Requests start at a placeholder base URL, which
 * ApiRouteInterceptor replaces with the stored system address.
 */
public final class HttpFactory {
    public static final String BASE_URL = "https://api.example/";

    private HttpFactory() {
    }

    /**
     * Adds the interceptors in the map's order.
     */
    public static OkHttpClient createClient(Map<String, ? extends Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they were added, so the map's
        // iteration order becomes the order in which each request passes through them.
        for (Interceptor interceptor : interceptors.values()) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    public static Retrofit.Builder createRetrofitBuilder(OkHttpClient client, Converter.Factory converterFactory) {
        // Retrofit needs a base URL before it can build; relative endpoint paths resolve against
        // this fixed one.
        return new Retrofit.Builder().baseUrl(BASE_URL).client(client).addConverterFactory(converterFactory);
    }

    public static LockerRepository createApi(Retrofit.Builder builder) {
        return builder.build().create(LockerRepository.class);
    }
}
