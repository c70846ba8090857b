package app.systems;

/**
 * Called once, on the fragment's first attach, on the component that HiltBindingFragment.i()
 * returns.
 */
public interface SystemsInjectionCallback {
    void onSystemsInjected();
}
