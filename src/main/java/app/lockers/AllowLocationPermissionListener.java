package app.lockers;

import android.view.View;

import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

public final class AllowLocationPermissionListener implements View.OnClickListener {
    public final MyLockersFragment fragment;

    public AllowLocationPermissionListener(MyLockersFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Sets scanQrRequested true before passing the fine-location permission name to
        // locationPermissionLauncher. The deny listener clears it instead.
        fragment.scanQrRequested = true;
        fragment.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
    }
}
