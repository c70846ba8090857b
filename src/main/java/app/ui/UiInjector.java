package app.ui;

/**
 * Fragment component contract for CheckConfirmationFragment, which has no members to inject.
 */
public interface UiInjector {
}
