/*
 * One listener class serves both dialogs' positive buttons, and kind picks the view-model step.
 * The button passes no item, so the view model must already hold the selection that
 * SelectItemListener stored.
 */
package lockers;

import android.content.DialogInterface;

import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

/**
 * "OK" of the location dialog (kind 0: on to the sizes of the chosen location) and of the size
 * dialog (kind 1: assign a locker of the chosen size).
 */
public final class ConfirmSelectionListener implements DialogInterface.OnClickListener {
    public final MyLockersFragment fragment;
    public final int kind;

    public ConfirmSelectionListener(MyLockersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any kind other than 0, not only 1, assigns the selected locker; which is ignored.
        if (this.kind == 0) {
            this.fragment.getViewModel().chooseAssignedLocker();
        } else {
            this.fragment.getViewModel().assignSelectedLocker();
        }
    }
}
