package app.di;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.u_2;

import app.http.HttpFactory;
import repository.LockerRepository;
import app.settings.SharedPrefsSettings;

import d9.t_2;

import java.util.Map;
import java.util.Objects;

import network.ApiRouteInterceptor;
import network.ApiVersionInterceptor;
import network.AuthInterceptor;
import network.TokenRefreshInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import si.solretro.mymetrakey.ui.MainViewModel;
import si.solretro.mymetrakey.ui.home.mylockers.MyLockersViewModel;
import si.solretro.mymetrakey.ui.home.scanqrforlocker.ScanQrCodeForLockerViewModel;
import si.solretro.mymetrakey.ui.home.settings.SettingsViewModel;
import si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemViewModel;
import si.solretro.mymetrakey.ui.home.systems.deleteSuccess.DeleteSuccessViewModel;
import si.solretro.mymetrakey.ui.home.systems.edit.EditSystemViewModel;
import si.solretro.mymetrakey.ui.home.systems.main.SystemsViewModel;
import si.solretro.mymetrakey.ui.register.checkconfirmation.CheckConfirmationViewModel;
import si.solretro.mymetrakey.ui.register.checkemail.CheckEmailViewModel;
import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel;
import si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel;
import si.solretro.mymetrakey.ui.register.register.RegisterViewModel;
import si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterViewModel;
import si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel;
import si.solretro.mymetrakey.ui.splash.SplashViewModel;
import si.solretro.mymetrakey.utils.location.LocationClient;

/**
 * One component per view model store: every view model it builds receives this viewModelStore.
 * Each SwitchingProvider.get() builds a new object on every call.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public final c0_2 viewModelStore;
    public SwitchingProvider checkConfirmationViewModelProvider;
    public SwitchingProvider checkEmailViewModelProvider;
    public SwitchingProvider chooseRegisterMethodViewModelProvider;
    public SwitchingProvider cleaningViewModelProvider;
    public SwitchingProvider deleteSuccessViewModelProvider;
    public SwitchingProvider deleteSystemViewModelProvider;
    public SwitchingProvider editSystemViewModelProvider;
    public SwitchingProvider enterEmailViewModelProvider;
    public SwitchingProvider mainViewModelProvider;
    public e8.a_2<LocationClient> locationClientProvider;
    public SwitchingProvider myLockersViewModelProvider;
    public SwitchingProvider registerViewModelProvider;
    public SwitchingProvider scanQrCodeForLockerViewModelProvider;
    public SwitchingProvider scanQrCodeRegisterViewModelProvider;
    public SwitchingProvider settingsViewModelProvider;
    public SwitchingProvider splashViewModelProvider;
    public SwitchingProvider systemsViewModelProvider;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
                                  ActivityRetainedComponentImpl activityRetainedComponent, c0_2 viewModelStore) {
        this.singletonComponent = singletonComponent;
        this.viewModelStore = viewModelStore;
        // The id passed here selects the case in SwitchingProvider.get(); it must match that case,
        // and an id without a case throws AssertionError.
        checkConfirmationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 0);
        checkEmailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 1);
        chooseRegisterMethodViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 2);
        cleaningViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 3);
        deleteSuccessViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 4);
        deleteSystemViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 5);
        editSystemViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 6);
        enterEmailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 7);
        mainViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 8);
        // Id 10 builds a LocationClient, not a view model, so it never goes into the map returned
        // by a(). Case 9 reads locationClientProvider, so this field must be set before any
        // provider is used.
        e8.a_2 locationProvider = new SwitchingProvider<>(singletonComponent, this, 10);
        Object uninitialized = d8.a_2.c;
        // Wrapped in d8.a_2 unless already one, so every MyLockersViewModel built here goes
        // through the same wrapper.
        locationClientProvider = !(locationProvider instanceof d8.a_2) ? new d8.a_2<>(locationProvider) : locationProvider;
        myLockersViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 9);
        registerViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 11);
        scanQrCodeForLockerViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 12);
        scanQrCodeRegisterViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 13);
        settingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 14);
        splashViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 15);
        systemsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 16);
    }

    /**
     * Returns a LockerRepository built on a new HTTP client. Each call also creates the
     * interceptors, four SharedPrefsSettings and two e7.h_2 instances afresh, so view models never
     * share a client.
     */
    public static LockerRepository appProvideRetrofit(ViewModelComponentImpl viewModelComponent) {
        // A null component fails here with NullPointerException before any storage is read.
        Objects.requireNonNull(viewModelComponent);
        // Interceptors of the HTTP client, keyed by name
        u_2 interceptors = new u_2(6);
        SharedPrefsSettings localeStorage = viewModelComponent.singletonComponent.provideStorage();
        // Same class as the base interceptor below; the two differ only in the 1 versus 0
        // argument.
        ApiRouteInterceptor localeInterceptor = new ApiRouteInterceptor(localeStorage, 1);
        interceptors.a.put("locale_header", localeInterceptor);
        SharedPrefsSettings refreshStorage = viewModelComponent.singletonComponent.provideStorage();
        e7.h_2 refreshGson = new e7.h_2();
        TokenRefreshInterceptor refreshInterceptor = new TokenRefreshInterceptor(refreshStorage, refreshGson);
        // The refresh interceptor gets its own e7.h_2 instance, apart from the one handed to the
        // Retrofit builder.
        interceptors.a.put("refresh_token", refreshInterceptor);
        SharedPrefsSettings tokenStorage = viewModelComponent.singletonComponent.provideStorage();
        AuthInterceptor authInterceptor = new AuthInterceptor(tokenStorage);
        interceptors.a.put("token", authInterceptor);
        SharedPrefsSettings baseStorage = viewModelComponent.singletonComponent.provideStorage();
        ApiRouteInterceptor baseInterceptor = new ApiRouteInterceptor(baseStorage, 0);
        interceptors.a.put("base", baseInterceptor);
        ApiVersionInterceptor apiVersionInterceptor = ApiVersionInterceptor.INSTANCE;
        interceptors.a.put("apiversion", apiVersionInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Keys, interceptors and level must match ServiceComponentImpl.injectService so both
        // clients behave alike.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        e5.e_2.w(level, "<set-?>");
        loggingInterceptor.b = level;
        interceptors.a.put("logging", loggingInterceptor);
        t_2 client = HttpFactory.createClient(interceptors.a());
        e7.h_2 gson = new e7.h_2();
        return HttpFactory.createApi(HttpFactory.createRetrofitBuilder(client, new s9.a_2(gson)));
    }

    // Maps the view model class names to their providers
    @Override
    public final Map<String, e8.a_2<g0_2>> a() {
        // Every key must also be in the name set built in ActivityComponentImpl.a(). The keys are
        // full class names, so moving or renaming a view model class means updating both strings.
        // Id 10 is left out on purpose because it is not a view model.
        u_2 viewModelProviders = new u_2(16);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.register.checkconfirmation.CheckConfirmationViewModel", checkConfirmationViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.register.checkemail.CheckEmailViewModel", checkEmailViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel", chooseRegisterMethodViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel", cleaningViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.home.systems.deleteSuccess.DeleteSuccessViewModel", deleteSuccessViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemViewModel", deleteSystemViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.home.systems.edit.EditSystemViewModel", editSystemViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel", enterEmailViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.MainViewModel", mainViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.home.mylockers.MyLockersViewModel", myLockersViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.register.register.RegisterViewModel", registerViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.home.scanqrforlocker.ScanQrCodeForLockerViewModel", scanQrCodeForLockerViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterViewModel", scanQrCodeRegisterViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.home.settings.SettingsViewModel", settingsViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.splash.SplashViewModel", splashViewModelProvider);
        viewModelProviders.a.put("si.solretro.mymetrakey.ui.home.systems.main.SystemsViewModel", systemsViewModelProvider);
        return viewModelProviders.a();
    }

    // Creates the object that belongs to the given id
    public static final class SwitchingProvider<T> implements e8.a_2<T> {
        public final SingletonComponentImpl singletonComponent;
        public final ViewModelComponentImpl viewModelComponent;
        /**
         * 0 to 9 and 11 to 16 build view models; 10 builds the LocationClient.
         */
        public final int id;

        public SwitchingProvider(SingletonComponentImpl singletonComponent,
                                 ViewModelComponentImpl viewModelComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Every case builds a new object, and its storage, repository and e7.h_2 arguments are
            // new as well, so no two view models share them.
            switch (id) {
                case 0: {
                    return (T) new CheckConfirmationViewModel(ViewModelComponentImpl.appProvideRetrofit(viewModelComponent),
                            new e7.h_2(), viewModelComponent.viewModelStore);
                }

                // Cases 1, 2 and 4 take only the store: no storage and no network.
                case 1: {
                    return (T) new CheckEmailViewModel(viewModelComponent.viewModelStore);
                }

                case 2: {
                    return (T) new ChooseRegisterMethodViewModel(viewModelComponent.viewModelStore);
                }

                case 3: {
                    return (T) new CleaningViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.appProvideRetrofit(viewModelComponent),
                            new e7.h_2(), viewModelComponent.viewModelStore);
                }

                case 4: {
                    return (T) new DeleteSuccessViewModel(viewModelComponent.viewModelStore);
                }

                case 5: {
                    return (T) new DeleteSystemViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.appProvideRetrofit(viewModelComponent),
                            new e7.h_2(), viewModelComponent.viewModelStore);
                }

                case 6: {
                    return (T) new EditSystemViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.appProvideRetrofit(viewModelComponent),
                            new e7.h_2(), viewModelComponent.viewModelStore);
                }

                case 7: {
                    return (T) new EnterEmailViewModel(singletonComponent.provideStorage(),
                            ViewModelComponentImpl.appProvideRetrofit(viewModelComponent), new e7.h_2(), viewModelComponent.viewModelStore);
                }

                case 8: {
                    return (T) new MainViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.appProvideRetrofit(viewModelComponent),
                            new e7.h_2(), viewModelComponent.viewModelStore);
                }

                case 9: {
                    // The client comes through locationClientProvider, not a direct new
                    // LocationClient, so it passes through the wrapper built for id 10.
                    return (T) new MyLockersViewModel(singletonComponent.provideStorage(),
                            viewModelComponent.locationClientProvider.get(), ViewModelComponentImpl.appProvideRetrofit(viewModelComponent), new e7.h_2(), viewModelComponent.viewModelStore);
                }

                case 10: {
                    // Built from the singleton's context module, the same context that
                    // provideStorage reads.
                    return (T) new LocationClient(b8.c_2.a(singletonComponent.applicationContextModule));
                }

                case 11: {
                    // Argument order differs from its siblings: e7.h_2 comes before the repository
                    // here.
                    return (T) new RegisterViewModel(singletonComponent.provideStorage(), new e7.h_2(),
                            ViewModelComponentImpl.appProvideRetrofit(viewModelComponent), viewModelComponent.viewModelStore);
                }

                case 12: {
                    // Cases 12 and 13 take storage but no repository, so these view models make no
                    // backend calls through one.
                    return (T) new ScanQrCodeForLockerViewModel(singletonComponent.provideStorage(), viewModelComponent.viewModelStore);
                }

                case 13: {
                    return (T) new ScanQrCodeRegisterViewModel(singletonComponent.provideStorage(), viewModelComponent.viewModelStore);
                }

                case 14: {
                    return (T) new SettingsViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.appProvideRetrofit(viewModelComponent), new e7.h_2(), viewModelComponent.viewModelStore);
                }

                case 15: {
                    return (T) new SplashViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.appProvideRetrofit(viewModelComponent), new e7.h_2(), viewModelComponent.viewModelStore);
                }

                case 16: {
                    return (T) new SystemsViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.appProvideRetrofit(viewModelComponent), new e7.h_2(), viewModelComponent.viewModelStore);
                }

                // An id with no case fails fast with an AssertionError that carries the id.
                default: throw new AssertionError(id);
            }
        }
    }
}
