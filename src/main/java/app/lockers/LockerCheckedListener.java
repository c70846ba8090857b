/*
 * Checkbox listener that forwards each checked change, with the Locker it was built for, to a
 * LockerActionListener.
 */
package app.lockers;

import android.widget.CompoundButton;

import si.solretro.mymetrakey.data.models.Locker;

public final class LockerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LockerActionListener listener;
    public final Locker locker;

    public LockerCheckedListener(LockerActionListener listener, Locker locker) {
        this.listener = listener;
        this.locker = locker;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The locker is fixed when the listener is made, so the callback names that locker
        // whatever row the checkbox now shows.
        listener.onLockerCheckedChanged(locker, checked);
    }
}
