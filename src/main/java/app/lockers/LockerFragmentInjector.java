package app.lockers;

/**
 * HiltBindingFragment casts its component to this and calls inject once, for MyLockersFragment.
 */
public interface LockerFragmentInjector {
    void inject();
}
