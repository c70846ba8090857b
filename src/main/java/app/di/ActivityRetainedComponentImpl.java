package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl componentSelf = this;

    public Provider builderProvider;

    public static final class ActivityRetainedBuilderProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        Provider provider = new ActivityRetainedBuilderProvider<>();
        // Wraps the provider in DoubleCheck unless it already is one, so wrappers never stack.
        this.builderProvider = DoubleCheck.provider(provider);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(singletonComponent, componentSelf);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast throws ClassCastException if builderProvider yields anything that is not an
        // ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) builderProvider.get();
    }
}
