/*
 * Refreshes the cleaning screen's locker list once a transition ends. When it ends, the listener
 * reads the fragment's view model, picks the finished or to-service locker LiveData by the
 * selected state, rewrites each locker's checked and clean-mode flags from toServiceChecked, and
 * posts the list back through the view model. The other transition callbacks do nothing.
 */
package app.cleaning;

import android.transition.Transition;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import si.solretro.mymetrakey.data.models.CleaningLocker;
import si.solretro.mymetrakey.ui.service.cleaning.CleaningFragment;
import si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel;

public final class CleaningRefreshListener implements Transition.TransitionListener {

    public final CleaningFragment fragment;
    public CleaningRefreshListener(CleaningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTransitionStart(@NonNull Transition transition) {

    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transition) {
        CleaningViewModel viewModel = fragment.getViewModel();
        Boolean checked = viewModel.toServiceChecked.getValue();
        // A null toServiceChecked skips the whole update, so nothing is posted.
        if(checked != null) {
            boolean check = checked;
            List<CleaningLocker> lockers;
            LiveData<List<CleaningLocker>> lockersLiveData;
            // Any selected state other than FINISHED_SERVICE, including null, goes to the
            // to-service list.
            if(viewModel.selectedState.getValue() == CleaningLocker.CleanedState.FINISHED_SERVICE) {
                lockersLiveData = viewModel.finishedLockers;
                lockers = lockersLiveData.getValue();
            }
            else {
                lockersLiveData = viewModel.toServiceLockers;

                lockers = lockersLiveData.getValue();
            }
            if (lockers != null) {
                // Copy every locker with the new checked state; only the first one enters clean mode
                List<CleaningLocker> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lockers, 10));
                int index = 0;
                for (CleaningLocker item : lockers) {
                    int next = index + 1;
                    // index only turns negative if it wraps past Integer.MAX_VALUE, which raises
                    // the overflow error.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    CleaningLocker updated = CleaningLocker.copy(item);
                    updated.isChecked = check;
                    // With three lockers and check true, only locker 0 is in clean mode; with
                    // check false, none are.
                    updated.isInCleanMode = check && index == 0;
                    mapped.add(updated);
                    index = next;
                }
                lockers = mapped;
            }
            // If the list was null it stays null and is written back to the same LiveData it was
            // read from.
            viewModel.setValue(lockersLiveData, lockers);
        }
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
