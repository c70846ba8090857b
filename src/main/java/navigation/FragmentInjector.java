package navigation;

import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodFragment;

/**
 * HiltBindingFragment casts its component to this and calls inject at most once.
 */
public interface FragmentInjector {
    void inject(ChooseRegisterMethodFragment fragment);
}
