/*
 * Builds the view models Hilt asks for by class name, for one view model store. The constructor
 * creates a numbered SwitchingProvider for each of the sixteen view models and one for the
 * LocationClient. getHiltViewModelMap exposes the sixteen view model providers under their class
 * names. When one is called, SwitchingProvider.get() switches on its id and calls the matching
 * constructor with settings from the singleton component, a LockerRepository from
 * provideLockerRepository, a Gson and the handle. Besides the handle, the LocationClient behind
 * locationClientProvider is shared by the MyLockersViewModel instances, while most other arguments
 * are created per call.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.converter.gson.GsonConverterFactory;
import app.http.HttpFactory;
import repository.LockerRepository;

import javax.inject.Provider;
import app.settings.SharedPrefsSettings;

import com.google.gson.Gson;

import dagger.internal.MapBuilder;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.Map;
import java.util.Objects;

import network.ApiRouteInterceptor;
import network.ApiVersionInterceptor;
import network.AuthInterceptor;
import network.TokenRefreshInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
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
 * One component per view model store: every view model it builds receives this savedStateHandle.
 * Each SwitchingProvider.get() builds a new object on every call.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * Source of settings and the application context for the cases in SwitchingProvider.get().
     */
    public final SingletonComponentImpl singletonComponent;

    /**
     * Non-null when built through ViewModelComponentBuilder, whose build() checks it; it is passed
     * as is to every view model.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Raw-typed provider fields. Each holds the id whose case in SwitchingProvider.get() builds
     * the named view model; for example, the id 0 provider builds CheckConfirmationViewModel.
     */
    public SwitchingProvider checkConfirmationViewModelProvider;
    public SwitchingProvider checkEmailViewModelProvider;
    public SwitchingProvider chooseRegisterMethodViewModelProvider;
    public SwitchingProvider cleaningViewModelProvider;
    public SwitchingProvider deleteSuccessViewModelProvider;
    public SwitchingProvider deleteSystemViewModelProvider;
    public SwitchingProvider editSystemViewModelProvider;
    public SwitchingProvider enterEmailViewModelProvider;
    public SwitchingProvider mainViewModelProvider;
    /**
     * After the constructor this holds the DoubleCheck wrapper. Its first get() runs case 10, and
     * later calls return that same LocationClient.
     */
    public Provider<LocationClient> locationClientProvider;
    public SwitchingProvider myLockersViewModelProvider;
    public SwitchingProvider registerViewModelProvider;
    public SwitchingProvider scanQrCodeForLockerViewModelProvider;
    public SwitchingProvider scanQrCodeRegisterViewModelProvider;
    public SwitchingProvider settingsViewModelProvider;
    public SwitchingProvider splashViewModelProvider;
    public SwitchingProvider systemsViewModelProvider;

    /**
     * Only creates provider objects. No view model, repository or client exists until some
     * provider's get() is called.
     */
    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
                                  ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandle = savedStateHandle;
        // Each id must be unique and match a case in get(); a duplicated id would make two fields
        // build the same class.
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
        // by getHiltViewModelMap(). Case 9 reads locationClientProvider, so this field must be set before any
        // provider is used.
        Provider<LocationClient> locationProvider = new SwitchingProvider<>(singletonComponent, this, 10);
        // Wrapped in DoubleCheck unless already one, so every MyLockersViewModel built here goes
        // through the same wrapper.
        locationClientProvider = DoubleCheck.provider(locationProvider);
        myLockersViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 9);
        registerViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 11);
        scanQrCodeForLockerViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 12);
        scanQrCodeRegisterViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 13);
        settingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 14);
        splashViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 15);
        // Seventeen providers in all: sixteen view model ids plus id 10.
        systemsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 16);
    }

    /**
     * Returns a LockerRepository built on a new HTTP client. Each call also creates the
     * interceptors, four SharedPrefsSettings and two Gson instances afresh, so view models never
     * share a client.
     */
    public static LockerRepository provideLockerRepository(ViewModelComponentImpl viewModelComponent) {
        // Throws NullPointerException on a null component before any object is built.
        Objects.requireNonNull(viewModelComponent);
        // Interceptors of the HTTP client, keyed by name
        MapBuilder<String, Interceptor> interceptors = MapBuilder.newMapBuilder(6);
        // The four provideStorage calls below give each storage-backed interceptor its own
        // SharedPrefsSettings.
        SharedPrefsSettings localeStorage = viewModelComponent.singletonComponent.provideStorage();
        // Same class as the base interceptor below; the two differ only in the second argument, 1
        // here and 0 there.
        ApiRouteInterceptor localeInterceptor = new ApiRouteInterceptor(localeStorage, 1);
        interceptors.put("locale_header", localeInterceptor);
        SharedPrefsSettings refreshStorage = viewModelComponent.singletonComponent.provideStorage();
        Gson refreshGson = new Gson();
        TokenRefreshInterceptor refreshInterceptor = new TokenRefreshInterceptor(refreshStorage, refreshGson);
        // The refresh interceptor gets its own Gson instance, apart from the one handed to the
        // Retrofit builder.
        interceptors.put("refresh_token", refreshInterceptor);
        SharedPrefsSettings tokenStorage = viewModelComponent.singletonComponent.provideStorage();
        AuthInterceptor authInterceptor = new AuthInterceptor(tokenStorage);
        interceptors.put("token", authInterceptor);
        SharedPrefsSettings baseStorage = viewModelComponent.singletonComponent.provideStorage();
        ApiRouteInterceptor baseInterceptor = new ApiRouteInterceptor(baseStorage, 0);
        interceptors.put("base", baseInterceptor);
        // A shared static instance. Unlike the other interceptors, it is the same object in every
        // client built here.
        ApiVersionInterceptor apiVersionInterceptor = ApiVersionInterceptor.INSTANCE;
        interceptors.put("apiversion", apiVersionInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        // BASIC logs the request and response lines without headers or bodies.
        loggingInterceptor.level(level);
        interceptors.put("logging", loggingInterceptor);
        // build() yields an unmodifiable map in insertion order. The six keys must stay distinct,
        // because a repeated put replaces the earlier interceptor.
        OkHttpClient client = HttpFactory.createClient(interceptors.build());
        Gson gson = new Gson();
        // Nothing here keeps a reference to the result; each caller owns the repository it
        // receives.
        return HttpFactory.createApi(HttpFactory.createRetrofitBuilder(client, new GsonConverterFactory(gson)));
    }

    // Maps the view model class names to their providers
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Every key must also be in the name set built in ActivityComponentImpl.getHiltInternalFactoryFactory(). The keys are
        // full class names, so moving or renaming a view model class means updating both strings.
        // Id 10 is left out on purpose because it is not a view model.
        MapBuilder<String, Provider<ViewModel>> viewModelProviders = MapBuilder.newMapBuilder(16);
        // Each call builds a new map, but its values are the same provider fields, so repeated
        // calls hand out the same SwitchingProvider objects.
        viewModelProviders.put("si.solretro.mymetrakey.ui.register.checkconfirmation.CheckConfirmationViewModel", checkConfirmationViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.register.checkemail.CheckEmailViewModel", checkEmailViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel", chooseRegisterMethodViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel", cleaningViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.home.systems.deleteSuccess.DeleteSuccessViewModel", deleteSuccessViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemViewModel", deleteSystemViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.home.systems.edit.EditSystemViewModel", editSystemViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel", enterEmailViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.MainViewModel", mainViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.home.mylockers.MyLockersViewModel", myLockersViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.register.register.RegisterViewModel", registerViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.home.scanqrforlocker.ScanQrCodeForLockerViewModel", scanQrCodeForLockerViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterViewModel", scanQrCodeRegisterViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.home.settings.SettingsViewModel", settingsViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.splash.SplashViewModel", splashViewModelProvider);
        viewModelProviders.put("si.solretro.mymetrakey.ui.home.systems.main.SystemsViewModel", systemsViewModelProvider);
        // Unmodifiable, with sixteen entries for the expected size of 16.
        return viewModelProviders.build();
    }

    // Creates the object that belongs to the given id
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Same object as viewModelComponent.singletonComponent when created by the enclosing
         * constructor.
         */
        public final SingletonComponentImpl singletonComponent;
        /**
         * Back reference used for the handle, the repository helper and locationClientProvider.
         */
        public final ViewModelComponentImpl viewModelComponent;
        /**
         * Chooses the case in get(). Any value outside 0 to 16 is accepted here and fails only
         * when get() runs.
         */
        public final int id;

        public SwitchingProvider(SingletonComponentImpl singletonComponent,
                                 ViewModelComponentImpl viewModelComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = id;
        }

        /**
         * The cast to T is unchecked. A provider stored under the wrong type fails with
         * ClassCastException where the caller uses the value, not inside this method.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Every case builds a new object, and its storage, repository and Gson arguments are
            // new as well, so no two view models share them.
            switch (id) {
                case 0: {
                    // Needs no settings object: only the repository, a Gson and the handle.
                    return (T) new CheckConfirmationViewModel(ViewModelComponentImpl.provideLockerRepository(viewModelComponent),
                            new Gson(), viewModelComponent.savedStateHandle);
                }

                case 1: {
                    // Builds no repository, so no HTTP client is created for this view model.
                    return (T) new CheckEmailViewModel(viewModelComponent.savedStateHandle);
                }

                case 2: {
                    return (T) new ChooseRegisterMethodViewModel(viewModelComponent.savedStateHandle);
                }

                case 3: {
                    // Settings, repository, Gson, handle: the common argument order, also used by
                    // ids 5 to 8 and 14 to 16.
                    return (T) new CleaningViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.provideLockerRepository(viewModelComponent),
                            new Gson(), viewModelComponent.savedStateHandle);
                }

                case 4: {
                    // Like ids 1 and 2, needs only the handle.
                    return (T) new DeleteSuccessViewModel(viewModelComponent.savedStateHandle);
                }

                case 5: {
                    return (T) new DeleteSystemViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.provideLockerRepository(viewModelComponent),
                            new Gson(), viewModelComponent.savedStateHandle);
                }

                case 6: {
                    return (T) new EditSystemViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.provideLockerRepository(viewModelComponent),
                            new Gson(), viewModelComponent.savedStateHandle);
                }

                case 7: {
                    return (T) new EnterEmailViewModel(singletonComponent.provideStorage(),
                            ViewModelComponentImpl.provideLockerRepository(viewModelComponent), new Gson(), viewModelComponent.savedStateHandle);
                }

                case 8: {
                    return (T) new MainViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.provideLockerRepository(viewModelComponent),
                            new Gson(), viewModelComponent.savedStateHandle);
                }

                case 9: {
                    // The first MyLockersViewModel built by this component triggers case 10
                    // through the wrapper; later ones reuse that LocationClient.
                    return (T) new MyLockersViewModel(singletonComponent.provideStorage(),
                            viewModelComponent.locationClientProvider.get(), ViewModelComponentImpl.provideLockerRepository(viewModelComponent), new Gson(), viewModelComponent.savedStateHandle);
                }

                case 10: {
                    // Receives the application context rather than an activity context.
                    return (T) new LocationClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                }

                case 11: {
                    // Argument order differs from its siblings: Gson comes before the repository
                    // here.
                    return (T) new RegisterViewModel(singletonComponent.provideStorage(), new Gson(),
                            ViewModelComponentImpl.provideLockerRepository(viewModelComponent), viewModelComponent.savedStateHandle);
                }

                case 12: {
                    // Takes only settings and the handle; no repository or Gson is built for ids
                    // 12 and 13.
                    return (T) new ScanQrCodeForLockerViewModel(singletonComponent.provideStorage(), viewModelComponent.savedStateHandle);
                }

                case 13: {
                    return (T) new ScanQrCodeRegisterViewModel(singletonComponent.provideStorage(), viewModelComponent.savedStateHandle);
                }

                case 14: {
                    // Each of ids 14 to 16 triggers a full provideLockerRepository run, and with
                    // it a new client and interceptor set.
                    return (T) new SettingsViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.provideLockerRepository(viewModelComponent), new Gson(), viewModelComponent.savedStateHandle);
                }

                case 15: {
                    return (T) new SplashViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.provideLockerRepository(viewModelComponent), new Gson(), viewModelComponent.savedStateHandle);
                }

                case 16: {
                    return (T) new SystemsViewModel(singletonComponent.provideStorage(), ViewModelComponentImpl.provideLockerRepository(viewModelComponent), new Gson(), viewModelComponent.savedStateHandle);
                }

                // Reached only for an id outside 0 to 16, for example a provider created with id
                // 17; the error message is that id.
                default: throw new AssertionError(id);
            }
        }
    }
}
