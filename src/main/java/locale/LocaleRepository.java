/*
 * Holds one SettingsStore, fixed at construction and exposed as a public final field, with no
 * logic of its own.
 */
package locale;

import app.settings.SettingsStore;

/**
 * Source of the stored app language: App reads settings.getLanguage() when the configuration
 * changes.
 */
public final class LocaleRepository {
    public final SettingsStore settings;

    public LocaleRepository(SettingsStore settings) {
        this.settings = settings;
    }
}
