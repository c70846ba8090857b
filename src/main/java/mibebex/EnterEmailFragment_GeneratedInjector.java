/*
 * The fragment is the only argument, so the injected fields are set on that instance directly.
 */
package mibebex;

import si.solretro.mymetrakey.ui.register.enteremail.EnterEmailFragment;

/**
 * HiltBindingFragment casts its component to this and injects EnterEmailFragment once.
 */
public interface EnterEmailFragment_GeneratedInjector {
    void injectEnterEmailFragment(EnterEmailFragment fragment);
}
