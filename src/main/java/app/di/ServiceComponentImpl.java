package app.di;

import androidx.lifecycle.u_2;

import app.http.HttpFactory;
import app.settings.SharedPrefsSettings;

import d9.t_2;

import network.ApiRouteInterceptor;
import network.ApiVersionInterceptor;
import network.AuthInterceptor;
import network.TokenRefreshInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import si.solretro.mymetrakey.service.MySolretroKeyFirebaseMessagingService;

public final class ServiceComponentImpl extends ServiceComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    /**
     * Builds a new HTTP client and API on every call, so each injected service gets its own client
     * and nothing is cached.
     */
    @Override
    public final void injectService(MySolretroKeyFirebaseMessagingService service) {
        // Interceptors of the HTTP client, keyed by name
        u_2 interceptors = new u_2(6);
        // Each provideStorage call returns a new SharedPrefsSettings, so every interceptor holds
        // its own instance.
        SharedPrefsSettings localeStorage = singletonComponent.provideStorage();
        ApiRouteInterceptor localeInterceptor = new ApiRouteInterceptor(localeStorage, 1);
        // Same six interceptor keys and settings as ViewModelComponentImpl.appProvideRetrofit;
        // change both together.
        interceptors.a.put("locale_header", localeInterceptor);
        SharedPrefsSettings refreshStorage = singletonComponent.provideStorage();
        e7.h_2 refreshGson = new e7.h_2();
        TokenRefreshInterceptor refreshInterceptor = new TokenRefreshInterceptor(refreshStorage, refreshGson);
        interceptors.a.put("refresh_token", refreshInterceptor);
        SharedPrefsSettings tokenStorage = singletonComponent.provideStorage();
        AuthInterceptor authInterceptor = new AuthInterceptor(tokenStorage);
        interceptors.a.put("token", authInterceptor);
        SharedPrefsSettings baseStorage = singletonComponent.provideStorage();
        ApiRouteInterceptor baseInterceptor = new ApiRouteInterceptor(baseStorage, 0);
        interceptors.a.put("base", baseInterceptor);
        ApiVersionInterceptor apiVersionInterceptor = ApiVersionInterceptor.INSTANCE;
        interceptors.a.put("apiversion", apiVersionInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, without headers or bodies.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        e5.e_2.w(level, "<set-?>");
        loggingInterceptor.b = level;
        interceptors.a.put("logging", loggingInterceptor);
        t_2 client = HttpFactory.createClient(interceptors.a());
        e7.h_2 gson = new e7.h_2();
        service.backendService = HttpFactory.createApi(HttpFactory.createRetrofitBuilder(client, new s9.a_2(gson)));
        // Storage is a further new instance, separate from those held by the interceptors.
        service.storage = singletonComponent.provideStorage();
    }
}
