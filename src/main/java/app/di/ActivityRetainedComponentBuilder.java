/*
 * Creates the retained component. build() needs no input and returns a new
 * ActivityRetainedComponentImpl on each call, all over the singleton given here.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;

public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final ActivityRetainedComponent build() {
        return new ActivityRetainedComponentImpl(singletonComponent);
    }
}
