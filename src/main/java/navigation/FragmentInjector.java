package navigation;

/**
 * HiltBindingFragment casts its component to this and calls inject4 at most once.
 */
public interface FragmentInjector {
    void inject4();
}
