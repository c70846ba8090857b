package si.solretro.mymetrakey.ui;

import android.net.Uri;

import androidx.lifecycle.w_2;
import androidx.navigation.NavController;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import h4.e_2;

import k6.b_2;

import listeners.SelectedSystemDestinationListener;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.LockerSystemDomain;

import w8.b0_2;

/**
 * Activity callbacks that forward incoming deep links to MainViewModel and open the systems
 * screen.
 */
public final class MainActivityCallbacks implements e_2, w_2 {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Receives a pending dynamic link and hands a new deep link to the view model
    @Override
    public final void c(Object obj) {
        b_2 pendingLink = (b_2) obj;
        MainViewModel viewModel = this.activity.getViewModel();
        // A null pending link, or link data without a deep link, is ignored.
        if (pendingLink != null) {
            DynamicLinkData linkData = pendingLink.a;
            String deepLink;
            Uri uri;
            if (linkData != null && (deepLink = linkData.i) != null) {
                uri = Uri.parse(deepLink);
            } else {
                uri = null;
            }
            if (uri != null) {
                Uri lastDeepLink = viewModel.lastDeepLink;
                // Skip a link that was already handled
                if (lastDeepLink == null || !e5.e_2.i(lastDeepLink, uri)) {
                    // The link is recorded before the coroutine starts, so a repeat delivery of
                    // the same link during handling is skipped.
                    viewModel.lastDeepLink = uri;
                    y.a_2.D(y.a_2.z(viewModel), b0_2.b, new MainViewModel$handleDeepLinks$1(viewModel, uri, null), 2);
                }
            }
        }
    }

    // Navigates to the systems screen, passing along the selected system if there is one
    @Override
    public final void e(Object obj) {
        LockerSystemDomain domain = (LockerSystemDomain) obj;
        NavController controller = e5.e_2.D(this.activity);
        if (domain != null) {
            controller.b(new SelectedSystemDestinationListener(controller, domain));
        }
        // Navigation happens even when domain is null.
        controller.m(new n1.a_2(R.id.action_global_to_systemsFragment));
    }
}
