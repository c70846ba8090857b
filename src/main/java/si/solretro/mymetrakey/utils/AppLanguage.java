/*
 * Languages the app can use, each pairing a Locale with the string resource for its display name.
 * Most constants give only a language code, while NORWEGIAN and MEXICO give a full Locale that
 * includes a country.
 */
package si.solretro.mymetrakey.utils;

import java.util.Locale;

import si.solretro.mymetrakey.R;

public enum AppLanguage {
    ENGLISH("en", R.string.action_english),
    GERMAN("de", R.string.action_german),
    DUTCH("nl", R.string.action_dutch),
    SWEDISH("sv", R.string.action_swedish),
    NORWEGIAN(R.string.action_norwegian, new Locale("nb", "NO")),
    SLOVENIAN("sl", R.string.action_slovenian),
    ARABIC("ar", R.string.action_arabic),
    RUSSIAN("ru", R.string.action_russian),
    FRENCH("fr", R.string.action_french),
    SPANISH("es", R.string.action_spanish),
    BASQUE("eu", R.string.action_basque),
    MEXICO(R.string.action_mexico, new Locale("es", "MX"));

    public static final Companion Companion = new Companion();
    public final int displayNameRes;
    public final Locale locale;

    public static final class Companion {
    }

    AppLanguage(int displayNameRes, Locale locale) {
        this.displayNameRes = displayNameRes;
        this.locale = locale;
    }

    /**
     * A bare code becomes a language-only Locale, so GERMAN gets new Locale("de") with no country,
     * unlike MEXICO with es and MX.
     */
    AppLanguage(String language, int displayNameRes) {
        this(displayNameRes, new Locale(language));
    }

    /**
     * Returns the resource id, not the resolved text.
     */
    public final int getDisplayLanguage() {
        return this.displayNameRes;
    }

    public final Locale getLocale() {
        return this.locale;
    }
}
