package app.di;

import android.app.Application;

import si.solretro.mymetrakey.app.App;

public abstract class MySolretroKeyHiltApplication extends Application implements c8.b_2 {

    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.d componentManager =
            new dagger.hilt.android.internal.managers.d(
                    new dagger.hilt.android.internal.managers.e_2() {
                    }
            );

    @Override
    public final Object i() {
        return componentManager.i();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one run even if onCreate is called again. It is set before
        // injecting, so a throwing injection is not retried.
        if (!injected) {
            injected = true;
            SingletonEntryPoint entryPoint = (SingletonEntryPoint) componentManager.i();
            // The application instance must be an App
            App app = (App) this;
            entryPoint.injectApplication();
        }

        // Injection finishes before super.onCreate(), so injected fields are already set when the
        // platform's startup continues.
        super.onCreate();
    }
}
