package app.di;

/**
 * Carries only the singleton parent, which is all the retained component takes.
 */
public final class ActivityRetainedComponentBuilder implements z7.b_2 {
    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
