package editsystem;

/**
 * HiltBindingFragment casts its component to this and calls inject once, for EditSystemFragment.
 */
public interface EditSystemFragmentInjector {
    void inject();
}
