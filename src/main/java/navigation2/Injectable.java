package navigation2;

import si.solretro.mymetrakey.ui.register.register.RegisterFragment;

/**
 * Implemented by the component from generatedComponent(). HiltFragment casts to it and calls inject once.
 */
public interface Injectable {
    void inject(RegisterFragment fragment);
}
