package app.di;

import androidx.lifecycle.c0_2;

/**
 * Holds the parents for a view model component; viewModelStore stays null until a caller sets it.
 */
public final class ViewModelComponentBuilder implements z7.e_2 {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public c0_2 viewModelStore;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
                                     ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
