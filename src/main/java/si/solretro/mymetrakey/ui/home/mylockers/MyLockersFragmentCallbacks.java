package si.solretro.mymetrakey.ui.home.mylockers;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import navigation.NavigationCommand;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.ApiViewModel;

import state.MyLockersState;

/**
 * Serves both pull-to-refresh and an activity result for the lockers screen. The activity result
 * must be a Boolean, or the cast throws ClassCastException.
 */
public final class MyLockersFragmentCallbacks implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final MyLockersFragment fragment;

    public MyLockersFragmentCallbacks(MyLockersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh reloads the locker list through the view model.
        this.fragment.getViewModel().refreshLockers(false);
    }

    @Override
    public final void onActivityResult(Object obj) {
        Boolean result = (Boolean) obj;
        // When the fragment flagged a QR scan, the result is ignored. The add-locker panel
        // collapses without loading, and navigation goes to the QR scanner instead of starting the
        // add flow.
        if (this.fragment.openQrScanner) {
            MyLockersViewModel viewModel = this.fragment.getViewModel();
            MyLockersState newState = null;
            LiveData state = viewModel.state;
            MyLockersState current = (MyLockersState) state.getValue();
            if (current != null) {
                MyLockersState.AddLockerState addLocker = current.addLocker;
                addLocker.expanded = false;
                addLocker.loading = false;
                newState = current;
            }
            // If no state exists yet, null is published.
            viewModel.setValue(state, newState);
            viewModel.setValue(viewModel.navigation, new NavigationCommand.To(
                    new n1.a_2(R.id.action_myLockersFragment_to_scanQrCodeForLockerFragment)));
        } else {
            MyLockersViewModel viewModel = this.fragment.getViewModel();
            // Unboxing happens only on this path, so a null result throws NullPointerException
            // here.
            boolean booleanValue = result;
            LiveData state = viewModel.state;
            MyLockersState current = (MyLockersState) state.getValue();
            if (current != null) {
                MyLockersState.AddLockerState addLocker = current.addLocker;
                addLocker.expanded = false;
                // Loading stays on while the add-locker flow runs with the result. The earlier
                // system and locker selections are cleared first.
                addLocker.loading = true;
            }
            viewModel.setValue(state, current);
            viewModel.selectedSystem = null;
            viewModel.selectedLocker = null;
            ApiViewModel.launch$default(viewModel, null, null, null,
                    new MyLockersViewModel$startAddLockerFlow$2(booleanValue, viewModel, null), 7, null);
        }
    }
}
