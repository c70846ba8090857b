/*
 * Handles two MyLockersFragment events for its view model: a swipe to refresh reloads user info,
 * and an activity result leads to either the QR-scan path or the add-locker flow. The fragment's
 * scanQrRequested flag picks the branch. In both branches the current LockerScreenState is changed
 * in place and set back on its LiveData.
 */
package si.solretro.mymetrakey.ui.home.mylockers;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.navigation.ActionOnlyNavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.ApiViewModel;

import app.lockers.LockerScreenState;
import result.ActionResult;

public final class MyLockersFragmentCallbacks implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final MyLockersFragment fragment;

    public MyLockersFragmentCallbacks(MyLockersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.getViewModel().getUserInfo(false);
    }

    @Override
    public final void onActivityResult(Object result) {
        Boolean granted = (Boolean) result;
        // On the scan path the boolean result is ignored; the add button is deselected and a
        // navigation event opens the QR scanner screen.
        if (this.fragment.scanQrRequested) {
            MyLockersViewModel viewModel = this.fragment.getViewModel();
            LockerScreenState newState = null;
            LiveData state = viewModel.getLockersState();
            LockerScreenState current = (LockerScreenState) state.getValue();
            if (current != null) {
                LockerScreenState.BottomNavigationState bottomNavigationState = current.bottomNavigationState;
                bottomNavigationState.addSelected = false;
                newState = current;
            }
            // When no state exists yet, null is set back.
            viewModel.setValue(state, newState);
            viewModel.setValue(viewModel.navigationEvent, new ActionResult.ActionResultNavigation(
                    new ActionOnlyNavDirections(R.id.action_myLockersFragment_to_scanQrCodeForLockerFragment)));
        } else {
            MyLockersViewModel viewModel = this.fragment.getViewModel();
            boolean locationGranted = granted;
            LiveData state = viewModel.getLockersState();
            LockerScreenState current = (LockerScreenState) state.getValue();
            if (current != null) {
                LockerScreenState.BottomNavigationState bottomNavigationState = current.bottomNavigationState;
                bottomNavigationState.addSelected = true;
            }
            viewModel.setValue(state, current);
            // The selected assignment and slot are cleared before startAddLockerFlow so the flow
            // begins with nothing preselected; the boolean result is its argument.
            viewModel.setSelectedAssignment(null);
            viewModel.setSelectedSlot(null);
            viewModel.startAddLockerFlow(locationGranted);
        }
    }
}
