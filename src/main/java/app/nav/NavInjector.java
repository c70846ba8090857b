package app.nav;

/**
 * Fragment component contract for DeleteSuccessFragment, which has no members to inject.
 */
public interface NavInjector {
}
