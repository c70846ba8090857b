/*
 * Its one method takes the DeleteSystemFragment whose fields the implementing component sets.
 */
package nav.systems;

import si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemFragment;

/**
 * HiltBindingFragment casts its component to this and injects DeleteSystemFragment once.
 */
public interface DeleteSystemFragmentInjector {
    void injectDeleteSystemFragment(DeleteSystemFragment fragment);
}
