/*
 * The dialog calls this on cancel. It reaches the view model through the fragment only at call
 * time, so the current view model's loading state is cleared, whichever dialog was cancelled.
 */
package lockers;

import android.content.DialogInterface;

import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

/**
 * The location (kind 0) or size (kind 1) dialog cancelled by back or a tap outside: the
 * add-locker flow ends.
 */
public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final MyLockersFragment fragment;
    public final int kind;

    public CancelDialogListener(MyLockersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.getViewModel().hideLoading();
    }
}
