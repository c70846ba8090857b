/*
 * Dialog click listener that dismisses the dialog whichever button was pressed; one shared
 * instance is DISMISS_LISTENER.
 */
package app.cleaning;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener DISMISS_LISTENER = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
