// Stand-in for Firebase's FirebaseApp (firebase-common): the Firebase artifacts need Google's
// servers (FCM, Dynamic Links) that can't be had here. Holds the application and one instance of
// each Firebase component, as the real container does.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Application application;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Application application) {
        this.application = application;
    }

    /** The default app, made for the running application as the library's init provider does. */
    public static synchronized FirebaseApp getInstance() {
        // A default app is made on first use and again for a new Application, where Firebase
        // throws when none was initialized and keeps one for the process.
        Application application = ActivityThread.currentApplication();
        // A test runner may start a new Application in the same process.
        if (defaultApp == null || defaultApp.application != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return application;
    }

    /** The app's instance of a component (FirebaseMessaging, FirebaseDynamicLinks). */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                Constructor<T> constructor = type.getDeclaredConstructor(FirebaseApp.class);
                constructor.setAccessible(true);
                component = constructor.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No Firebase component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
