/*
 * Finishes the filter-closing animation. When the transition ends, it sets the top margin of the
 * filter_closed view in the shared constraint set to 0. It then applies the set to the fragment's
 * root layout as a further animated change. The other transition callbacks are empty.
 */
package app.cleaning;

import android.transition.Transition;
import android.transition.TransitionManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.service.cleaning.CleaningFragment;

public final class FilterClosedListener implements Transition.TransitionListener {

    /**
     * This set is changed in place, so the reset margin stays in it after the call.
     */
    public final ConstraintSet constraints;
    public final CleaningFragment fragment;

    public FilterClosedListener(ConstraintSet constraints, CleaningFragment fragment) {
        this.constraints = constraints;
        this.fragment = fragment;
    }

    @Override
    public final void onTransitionStart(@NonNull Transition transition) {
    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transition) {
        // Once the filter has closed, reset its top margin and animate the layout change
        this.constraints.setMargin(R.id.filter_closed, ConstraintSet.TOP,0);
        // The delayed transition must start before applyTo so the constraint change animates
        // instead of jumping.
        TransitionManager.beginDelayedTransition(fragment.getBinding().rootLayout);
        constraints.applyTo(fragment.getBinding().rootLayout);
    }

    @Override
    public final void onTransitionCancel(@NonNull Transition transition) {
    }

    @Override
    public final void onTransitionPause(@NonNull Transition transition) {
    }

    @Override
    public final void onTransitionResume(@NonNull Transition transition) {
    }
}
