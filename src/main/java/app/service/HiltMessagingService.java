/*
 * Gives the messaging service a service component that is built on first use. It injects the
 * service once, from onCreate, before the platform service runs its own setup.
 */
package app.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import si.solretro.mymetrakey.service.MySolretroKeyFirebaseMessagingService;

/**
 * Hilt base of the messaging service: on create, its service component injects the settings store
 * and the API.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null test inside the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag prevents a second injection if onCreate runs again on the same instance. The
        // cast requires that the concrete service is MySolretroKeyFirebaseMessagingService.
        if (!this.injected) {
            this.injected = true;
            ((ServiceInjector) generatedComponent()).injectService((MySolretroKeyFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
