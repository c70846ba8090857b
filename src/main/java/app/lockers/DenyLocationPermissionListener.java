package app.lockers;

import android.view.View;

import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

public final class DenyLocationPermissionListener implements View.OnClickListener {
    public final MyLockersFragment fragment;

    public DenyLocationPermissionListener(MyLockersFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clears scanQrRequested before passing the fine-location permission name to
        // locationPermissionLauncher. The allow listener sets it true instead.
        fragment.scanQrRequested = false;
        fragment.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
    }
}
