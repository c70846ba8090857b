/*
 * One method that takes the fragment instance; the component implementing it decides which members
 * get set.
 */
package app.lockers;

import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

/**
 * HiltBindingFragment casts its component to this and calls inject once, for MyLockersFragment.
 */
public interface LockerFragmentInjector {
    void inject(MyLockersFragment fragment);
}
