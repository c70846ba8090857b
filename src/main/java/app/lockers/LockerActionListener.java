/*
 * Callbacks a locker row sends for check changes, release, open and click.
 */
package app.lockers;

import si.solretro.mymetrakey.data.models.Locker;

public interface LockerActionListener {
    void onLockerCheckedChanged(Locker locker, boolean checked);

    void onLockerReleased(Locker locker);

    void onLockerOpened(Locker locker);

    void onLockerClicked(Locker locker);
}
