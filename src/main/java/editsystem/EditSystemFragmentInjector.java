/*
 * Component method that fills EditSystemFragment's injected members in a single call.
 */
package editsystem;

import si.solretro.mymetrakey.ui.home.systems.edit.EditSystemFragment;

/**
 * HiltBindingFragment casts its component to this and calls inject once, for EditSystemFragment.
 */
public interface EditSystemFragmentInjector {
    void inject(EditSystemFragment fragment);
}
