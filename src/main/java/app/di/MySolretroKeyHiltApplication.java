/*
 * Base application class that owns the singleton component. The manager creates a
 * SingletonComponentImpl from the application context through the supplier on first request and
 * keeps it. onCreate requests that component and runs application injection once, before
 * Application.onCreate.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import si.solretro.mymetrakey.app.App;

public abstract class MySolretroKeyHiltApplication extends Application implements GeneratedComponentManager<Object> {

    public boolean injected = false;

    /**
     * Initialized with the object itself, so generatedComponent() works before onCreate has run.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return new SingletonComponentImpl(new ApplicationContextModule(MySolretroKeyHiltApplication.this));
                        }
                    }
            );

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate call from injecting again.
        if (!injected) {
            injected = true;
            SingletonEntryPoint entryPoint = (SingletonEntryPoint) componentManager.generatedComponent();
            // The application instance must be an App
            App app = (App) this;
            // Runs after both casts. A component that is not a SingletonEntryPoint, or an
            // application that is not an App, fails with ClassCastException before injection.
            entryPoint.injectApplication();
        }

        super.onCreate();
    }
}
