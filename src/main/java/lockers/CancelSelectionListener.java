/*
 * A button listener: which is ignored, and the view model is fetched from the fragment at click
 * time, so the call reaches the fragment's current view model.
 */
package lockers;

import android.content.DialogInterface;

import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

/**
 * "Cancel" of the location (kind 0) and size (kind 1) dialogs: the add-locker flow ends.
 */
public final class CancelSelectionListener implements DialogInterface.OnClickListener {
    public final MyLockersFragment fragment;
    public final int kind;

    public CancelSelectionListener(MyLockersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.getViewModel().hideLoading();
    }
}
