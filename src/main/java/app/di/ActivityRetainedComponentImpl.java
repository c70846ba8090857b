package app.di;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl componentSelf = this;

    public e8.a_2 builderProvider;

    public static final class ActivityRetainedBuilderProvider<T> implements e8.a_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.managers.c_2.d();
        }
    }

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        e8.a_2 provider = new ActivityRetainedBuilderProvider<>();
        Object uninitialized = d8.a_2.c;
        // Wraps the provider in d8.a_2 unless it already is one, so wrappers never stack.
        this.builderProvider = !(provider instanceof d8.a_2) ? new d8.a_2<>(provider) : provider;
    }

    @Override
    public final z7.a_2 a() {
        return new ActivityComponentBuilder(singletonComponent, componentSelf);
    }

    @Override
    public final w7.a_2 b() {
        // The cast throws ClassCastException if builderProvider yields anything that is not a
        // w7.a_2.
        return (w7.a_2) builderProvider.get();
    }
}
