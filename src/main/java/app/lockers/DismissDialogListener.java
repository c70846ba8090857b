/*
 * Dialog button listener that dismisses the dialog it belongs to, with shared instances for screen
 * ids 0 and 1. Both switch branches call dismiss, so every screenId value, including any other
 * number, behaves the same.
 */
package app.lockers;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int screenId;
    public static final DismissDialogListener myLockersDismiss = new DismissDialogListener(0);
    public static final DismissDialogListener systemsDismiss = new DismissDialogListener(1);

    public DismissDialogListener(int screenId) {
        this.screenId = screenId;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.screenId) {
            case 0:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
