/*
 * Builds a fragment-level component under an activity. The three parents come from the
 * constructor. fragment() must be called before build(), which returns a new FragmentComponentImpl
 * holding those parents.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * The activity component from which this builder was requested.
     */
    public final ActivityComponentImpl activityComponent;

    public Fragment fragment;

    public FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
                                    ActivityRetainedComponentImpl activityRetainedComponent,
                                    ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // A null fragment fails here with NullPointerException instead of later in build().
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Throws IllegalStateException when fragment() was never called.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent);
    }
}
