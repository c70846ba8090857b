/*
 * Abstract activity-level component contract that combines Hilt's activity, view model and
 * fragment-builder entry points with ComponentHolder; concrete subclasses must implement all their
 * methods.
 */
package app.di;

import hilt.support.ComponentHolder;

public abstract class ActivityComponentBase implements
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        ComponentHolder {
}
