package app.di;

import android.app.Activity;

/**
 * Holds the two parent components for a new activity component; activity stays null until a caller
 * sets it.
 */
public final class ActivityComponentBuilder implements z7.a_2 {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public Activity activity;

    public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
                                    ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
