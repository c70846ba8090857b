package navigation;

import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodFragment;

/**
 * HiltBindingFragment casts its component to this and calls inject4 at most once.
 */
public interface FragmentInjector {
    void inject4(ChooseRegisterMethodFragment fragment);
}
