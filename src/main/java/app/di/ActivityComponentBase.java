package app.di;

import hilt.support.ComponentHolder;

/**
 * Contract of the activity component; ActivityComponentImpl supplies the methods.
 */
public abstract class ActivityComponentBase implements
        a8.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        c8.a_2,
        ComponentHolder {
}
