package nav.systems;

/**
 * HiltBindingFragment casts its component to this and injects DeleteSystemFragment once.
 */
public interface DeleteSystemFragmentInjector {
    void injectDeleteSystemFragment();
}
