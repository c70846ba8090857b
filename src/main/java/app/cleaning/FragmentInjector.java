package app.cleaning;

/**
 * HiltBindingFragment casts its generated component to this and calls inject once.
 */
public interface FragmentInjector {
  void inject();
}
