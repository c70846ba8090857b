package app.injection;

/**
 * Fragment component contract for SettingsFragment, which has no members to inject.
 */
public interface DatabaseInjector {
}
