/*
 * Creates a ViewModelComponentImpl for one view model store. savedStateHandle() must supply the
 * handle before build(), which passes it and both parents to a new component.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Holds the parents for a view model component; savedStateHandle stays null until a caller sets
 * it.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
                                     ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle fails here with NullPointerException.
        this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // Throws IllegalStateException when no handle was set. Calling build() again returns
        // another component that shares the same handle.
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
}
