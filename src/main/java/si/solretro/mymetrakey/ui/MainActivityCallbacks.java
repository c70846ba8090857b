package si.solretro.mymetrakey.ui;

import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import listeners.SelectedSystemDestinationListener;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.LockerSystemDomain;

/**
 * Activity callbacks that forward incoming deep links to MainViewModel and open the systems
 * screen.
 */
public final class MainActivityCallbacks implements OnSuccessListener<PendingDynamicLinkData>, Observer<LockerSystemDomain> {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Receives a pending dynamic link and hands a new deep link to the view model
    @Override
    public final void onSuccess(PendingDynamicLinkData pendingLink) {
        MainViewModel viewModel = this.activity.getModel();
        // A null pending link, or link data without a deep link, is ignored.
        if (pendingLink != null) {
            Uri uri = pendingLink.getLink();
            if (uri != null) {
                Uri lastDeepLink = viewModel.getPendingUri();
                // Skip a link that was already handled
                if (lastDeepLink == null || !lastDeepLink.equals(uri)) {
                    // The link is recorded before the coroutine starts, so a repeat delivery of
                    // the same link during handling is skipped.
                    viewModel.setPendingUri(uri);
                    viewModel.handleDeepLinks(uri);
                }
            }
        }
    }

    // Navigates to the systems screen, passing along the selected system if there is one
    @Override
    public final void onChanged(LockerSystemDomain domain) {
        NavController controller = Navigation.findNavController(this.activity, R.id.nav_host_fragment);
        if (domain != null) {
            controller.addOnDestinationChangedListener(new SelectedSystemDestinationListener(controller, domain));
        }
        // Navigation happens even when domain is null.
        controller.navigate(new ActionOnlyNavDirections(R.id.action_global_to_systemsFragment));
    }
}
