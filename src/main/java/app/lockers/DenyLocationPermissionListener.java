package app.lockers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

public final class DenyLocationPermissionListener implements View.OnClickListener {
    public final MyLockersFragment fragment;

    public DenyLocationPermissionListener(MyLockersFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyLockersFragment myLockersFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myLockersFragment, "this$0");
        // Clears needsRefresh before passing the fine-location permission name to
        // qrScannerLauncher. The allow listener sets it true instead.
        myLockersFragment.needsRefresh = false;
        myLockersFragment.qrScannerLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
    }
}
