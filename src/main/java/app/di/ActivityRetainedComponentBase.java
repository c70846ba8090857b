package app.di;

/**
 * Contract of the activity-retained component; ActivityRetainedComponentImpl supplies its methods.
 */
public abstract class ActivityRetainedComponentBase implements
        x7.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        c8.a_2 {
}
