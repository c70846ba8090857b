package app.di;

import app.service.ServiceInjector;

/**
 * Contract of the service component; ServiceComponentImpl fills in the messaging service.
 */
public abstract class ServiceComponentBase implements
        c8.a_2,
        ServiceInjector {
}
