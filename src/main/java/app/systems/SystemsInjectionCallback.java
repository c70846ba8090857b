package app.systems;

import si.solretro.mymetrakey.ui.home.systems.main.SystemsFragment;

/**
 * Called once, on the fragment's first attach, on the component that HiltBindingFragment.generatedComponent()
 * returns.
 */
public interface SystemsInjectionCallback {
    void inject(SystemsFragment fragment);
}
