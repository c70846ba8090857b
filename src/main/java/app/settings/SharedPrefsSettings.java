package app.settings;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import si.solretro.mymetrakey.data.models.LockerSystem;
import si.solretro.mymetrakey.utils.AppLanguage;

import dao.SystemDao;

import kotlinx.coroutines.flow.Flow;

public final class SharedPrefsSettings implements SettingsStore {

    public final SharedPreferences prefs;

    public final SystemDao lockerSystemsDao;

    public final Flow<List<LockerSystem>> lockerSystemsFlow;
    /**
     * Both flows are obtained once from the DAO in the constructor and handed out as the same
     * instances; getLockerCountFlow returns lockerCountFlow, while lockerSystemsFlow is reachable
     * only as a public field.
     */
    public final Flow<Integer> lockerCountFlow;


    public SharedPrefsSettings(SharedPreferences prefs, SystemDao lockerSystemsDao) {
        this.prefs = prefs;
        this.lockerSystemsDao = lockerSystemsDao;
        lockerSystemsFlow = lockerSystemsDao.observeLockerSystems();
        lockerCountFlow = lockerSystemsDao.observeLockerSystemCount();
    }

    @Override
    public String getToken() {
        return prefs.getString("token", null);
    }

    @Override
    public void setToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", token);
        editor.apply();
    }

    @Override
    public void setReceivePush(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("receivepush", enabled);
        editor.apply();
    }

    @Override
    public boolean isReceivePush() {
        // Defaults to true when the key is absent, so push is on for empty prefs or after
        // clearSettings.
        return prefs.getBoolean("receivepush", true);
    }

    @Override
    public void setPushUpdated(boolean pushupdated) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ispushupdated", pushupdated);
        editor.apply();
    }

    @Override
    public boolean isPushUpdated() {
        // Defaults to false, so an unset or cleared store reports the push state as not yet
        // updated.
        return prefs.getBoolean("ispushupdated", false);
    }

    @Override
    public boolean isConfirmOperations() {
        // Defaults to true, so confirmations stay on until they are explicitly disabled.
        return prefs.getBoolean("confirmoperations", true);
    }
    @Override
    public void setConfirmOperations(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("confirmoperations", enabled);
        editor.apply();
    }

    @Override
    public String getDeviceToken() {
        String devicetoken =prefs.getString("devicetoken", null);

        // The device token is created lazily on first read and persisted, so later calls return
        // the same UUID until clearSettings wipes it and the next call generates a new one.
        if (devicetoken == null) {
            // zgeneriraj novi token
            devicetoken = UUID.randomUUID().toString();
            // shrani v prefs
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("devicetoken", devicetoken);
            editor.apply();
        }

        return devicetoken;
    }

    @Override
    public String getEmail() {
        return prefs.getString("email", null);
    }

    @Override
    public void setEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("email", email);
        editor.apply();
    }

    @Override
    public Flow<Integer> getLockerCountFlow() {
        return this.lockerCountFlow;
    }


    @Override
    public void setBaseUrl(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        String baseurl = value != null? ensureTrailingSlash(value) : null;
        editor.putString("baseurl", baseurl);
        editor.apply();
    }

    @Override
    public void resetBaseUrl() {
        // Takes the DAO's first base URL; when the DAO yields null, setBaseUrl removes the stored
        // URL.
        String url = lockerSystemsDao.getFirstBaseUrl();
        setBaseUrl(url);
    }

    @Override
    public String getBaseUrl() {
        return prefs.getString("baseurl", null);
    }

    @Override
    public void clearSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        // Clears every prefs key, including the device token, language and editing set, but leaves
        // the DAO rows untouched; clearLockers handles those.
        editor.clear();
        editor.apply();
    }


    @Override
    public String getFirstBaseUrl() {
        return lockerSystemsDao.getFirstBaseUrl();
    }

    public String ensureTrailingSlash(String str) {
        // Appends a slash only when missing, so the call is idempotent: "x" and "x/" both give
        // "x/". A null argument throws NullPointerException.
        return str.endsWith("/") ? str : str + "/";
    }

    @Override
    public void deleteLockerSystem(LockerSystem lockerSystem) {
        lockerSystemsDao.deleteByBaseUrl(lockerSystem.baseUrl);
    }

    @Override
    public void addEditingSystem(LockerSystem lockerSystem) {
        // editingsystems (copied, the set returned by the prefs must not be modified)
        Set<String> editingsystems = new HashSet<>(prefs.getStringSet("editingsystems", new HashSet<>()));
        // Adding a URL already in the set leaves the set unchanged; the prefs set and the DAO row
        // are written separately, the DAO update after the prefs apply.
        editingsystems.add(ensureTrailingSlash(lockerSystem.baseUrl));

        // save
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("editingsystems", editingsystems);
        editor.apply();

        // save to db
        lockerSystemsDao.update(lockerSystem);

    }

    @Override
    public LockerSystem removeEditingSystem(String baseUrl) {
        Set<String> editingsystems = new HashSet<>(prefs.getStringSet("editingsystems", new HashSet<>()));
        // The set is matched with the URL as given, while the DAO calls below trim surrounding
        // whitespace first; the set is written back even when nothing was removed.
        boolean removed = editingsystems.remove(ensureTrailingSlash(baseUrl));

        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("editingsystems", editingsystems);
        editor.apply();


        // The DAO is touched only if the URL was in the editing set. Otherwise nothing is deleted
        // and null is returned; else the deleted system is returned.
        if(removed){
            // The row is read before it is deleted so the removed system can still be returned to
            // the caller.
            LockerSystem lockerSystem = lockerSystemsDao.findByBaseUrl(ensureTrailingSlash(kotlin.text.StringsKt.trim((CharSequence) baseUrl).toString()));
            lockerSystemsDao.deleteByBaseUrl(ensureTrailingSlash(kotlin.text.StringsKt.trim((CharSequence) baseUrl).toString()));
            return lockerSystem;
        }

        return null;
    }

    @Override
    public boolean findLockerSystem(String baseUrl) {
        // True when a row exists for the normalized URL, so a caller may pass the URL with or
        // without its trailing slash.
        return lockerSystemsDao.findByBaseUrl(ensureTrailingSlash(baseUrl)) != null;
    }

    @Override
    public void refreshLockerSystem(LockerSystem lockerSystem) {
        // save to db, as a new row or over the row with the same base URL
        lockerSystemsDao.insert(lockerSystem);
    }

    @Override
    public void changeBaseUrl(String newurl){
        // The DAO receives the normalized URL and setBaseUrl normalizes again, which changes
        // nothing because ensureTrailingSlash is idempotent; a null argument throws before either
        // store changes.
        lockerSystemsDao.updateBaseUrl(ensureTrailingSlash(newurl));
        setBaseUrl(newurl);
    }

    public void clearLockers(){
        // Deletes all locker rows only; the stored base URL and editing set in prefs stay as they
        // are.
        lockerSystemsDao.deleteAll();
    }

    @Override
    public void setLanguage(AppLanguage value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the enum ordinal, so reordering AppLanguage constants changes which language a
        // saved value maps to; a null value throws NullPointerException.
        editor.putInt("language_enum", value.ordinal());
        editor.apply();
    }

    @Override
    public AppLanguage getLanguage() {
        // -1 marks an unset value; any stored ordinal must index the current AppLanguage
        // constants.
        int ordinal = prefs.getInt("language_enum", -1);
        AppLanguage lang = ordinal >= 0 ? AppLanguage.values()[ordinal] : null;
        if (lang == null) {
            // fall back to the language matching the device locale
            Locale locale = Locale.getDefault();
            // Picks the first constant whose locale language code equals the device's; for
            // example, a device locale "de_AT" would match a constant whose locale language is
            // "de". With no match, ENGLISH is returned.
            for (AppLanguage candidate : AppLanguage.values()) {
                if (Objects.equals(locale.getLanguage(), candidate.getLocale().getLanguage())) {
                    lang = candidate;
                    break;
                }
            }
        }
        return lang != null ? lang : AppLanguage.ENGLISH;
    }
}
