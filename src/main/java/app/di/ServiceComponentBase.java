/*
 * Abstract service component contract: Hilt's ServiceComponent plus the app's ServiceInjector.
 */
package app.di;

import app.service.ServiceInjector;

public abstract class ServiceComponentBase implements
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent,
        ServiceInjector {
}
