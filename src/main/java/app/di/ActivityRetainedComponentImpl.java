/*
 * Retained component that owns one lifecycle object and hands out activity component builders. The
 * constructor wraps the lifecycle provider in DoubleCheck, so getActivityRetainedLifecycle returns
 * the same object on every call for this component. activityComponentBuilder passes this component
 * and the singleton down as parents of each new builder.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl componentSelf = this;

    /**
     * Raw Provider, set once in the constructor. The DoubleCheck wrapper creates the lifecycle on
     * its first get() and returns that object afterwards.
     */
    public Provider lifecycleProvider;

    public static final class ActivityRetainedLifecycleProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Creates a new lifecycle object on every call; caching happens only in the wrapper
            // around this provider.
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        Provider provider = new ActivityRetainedLifecycleProvider<>();
        // Wraps the provider in DoubleCheck unless it already is one, so wrappers never stack.
        this.lifecycleProvider = DoubleCheck.provider(provider);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(singletonComponent, componentSelf);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast throws ClassCastException if lifecycleProvider yields anything that is not an
        // ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
