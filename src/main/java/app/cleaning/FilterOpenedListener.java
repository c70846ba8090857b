/*
 * Finishes the filter-opening animation. When the transition ends, it gives the filter_open view a
 * negative bottom margin equal to the cancel layout's height. It then applies the constraint set
 * to the root layout as a further animated change. The other callbacks are empty.
 */
package app.cleaning;

import android.transition.Transition;
import android.transition.TransitionManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.service.cleaning.CleaningFragment;

public final class FilterOpenedListener implements Transition.TransitionListener {

    public final ConstraintSet constraints;
    public final CleaningFragment fragment;

    public FilterOpenedListener(ConstraintSet constraints, CleaningFragment fragment) {
        this.constraints = constraints;
        this.fragment = fragment;
    }

    @Override
    public final void onTransitionStart(@NonNull Transition transition) {

    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transition) {
        // Once the filter has opened, offset its bottom margin by the filter layout's height
        this.constraints.setMargin(R.id.filter_open, ConstraintSet.BOTTOM,-fragment.getBinding().cancelLayout.getHeight());
        // Started before applyTo so the margin change is animated.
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
