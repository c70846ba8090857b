/*
 * Service-level component that fills in a service's fields. injectService builds a full HTTP stack
 * on each call: six named interceptors, an OkHttpClient, a Retrofit builder with a Gson converter,
 * and the API object made from them. It then sets the service's service field to that API and its
 * storage field to a new settings object. Nothing is cached between calls.
 */
package app.di;

import app.converter.gson.GsonConverterFactory;

import app.http.HttpFactory;
import app.settings.SharedPrefsSettings;

import com.google.gson.Gson;

import dagger.internal.MapBuilder;

import network.ApiRouteInterceptor;
import network.ApiVersionInterceptor;
import network.AuthInterceptor;
import network.TokenRefreshInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import si.solretro.mymetrakey.service.MySolretroKeyFirebaseMessagingService;

public final class ServiceComponentImpl extends ServiceComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    /**
     * Each call creates five SharedPrefsSettings (four for interceptors, one for the storage
     * field) and two Gson instances.
     */
    @Override
    public final void injectService(MySolretroKeyFirebaseMessagingService service) {
        // Interceptors of the HTTP client, keyed by name
        MapBuilder<String, Interceptor> interceptors = MapBuilder.newMapBuilder(6);
        SharedPrefsSettings localeStorage = singletonComponent.provideStorage();
        ApiRouteInterceptor localeInterceptor = new ApiRouteInterceptor(localeStorage, 1);
        // Same six interceptor keys and settings as ViewModelComponentImpl.provideLockerRepository;
        // change both together.
        interceptors.put("locale_header", localeInterceptor);
        SharedPrefsSettings refreshStorage = singletonComponent.provideStorage();
        Gson refreshGson = new Gson();
        TokenRefreshInterceptor refreshInterceptor = new TokenRefreshInterceptor(refreshStorage, refreshGson);
        interceptors.put("refresh_token", refreshInterceptor);
        SharedPrefsSettings tokenStorage = singletonComponent.provideStorage();
        AuthInterceptor authInterceptor = new AuthInterceptor(tokenStorage);
        interceptors.put("token", authInterceptor);
        SharedPrefsSettings baseStorage = singletonComponent.provideStorage();
        ApiRouteInterceptor baseInterceptor = new ApiRouteInterceptor(baseStorage, 0);
        interceptors.put("base", baseInterceptor);
        // The shared INSTANCE is the only interceptor that is not a new object on each call.
        ApiVersionInterceptor apiVersionInterceptor = ApiVersionInterceptor.INSTANCE;
        interceptors.put("apiversion", apiVersionInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        // BASIC logs the request and response lines without headers or bodies.
        loggingInterceptor.level(level);
        interceptors.put("logging", loggingInterceptor);
        // The built map is unmodifiable and keeps insertion order. Keys must stay distinct,
        // because a repeated put replaces the earlier interceptor.
        OkHttpClient client = HttpFactory.createClient(interceptors.build());
        Gson gson = new Gson();
        service.service = HttpFactory.createApi(HttpFactory.createRetrofitBuilder(client, new GsonConverterFactory(gson)));
        service.storage = singletonComponent.provideStorage();
    }
}
