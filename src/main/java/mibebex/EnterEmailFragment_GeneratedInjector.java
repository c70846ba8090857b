package mibebex;

/**
 * HiltBindingFragment casts its component to this and injects EnterEmailFragment once.
 */
public interface EnterEmailFragment_GeneratedInjector {
    void injectEnterEmailFragment();
}
