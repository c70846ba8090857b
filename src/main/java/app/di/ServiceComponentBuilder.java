package app.di;

/**
 * Carries only the singleton parent, which is all a service component needs.
 */
public final class ServiceComponentBuilder implements z7.d {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
