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
        // Sets needsRefresh true before passing the fine-location permission name to
        // qrScannerLauncher. The deny listener clears it instead.
        fragment.needsRefresh = true;
        fragment.qrScannerLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
    }
}
