/*
 * The component from HiltBindingFragment is cast to this to inject a CleaningFragment.
 */
package app.cleaning;

import si.solretro.mymetrakey.ui.service.cleaning.CleaningFragment;

public interface FragmentInjector {
  void inject(CleaningFragment fragment);
}
