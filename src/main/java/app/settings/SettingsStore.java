/*
 * Declares the app's settings contract. It covers scalar preferences (auth token, push flags,
 * email, language, confirmation toggle) and operations on stored locker systems keyed by base URL.
 * It also exposes an observable locker count. Callers depend only on this interface, so the
 * backing storage can be replaced without changing them.
 */
package app.settings;

import si.solretro.mymetrakey.data.models.LockerSystem;
import si.solretro.mymetrakey.utils.AppLanguage;

import kotlinx.coroutines.flow.Flow;

public interface SettingsStore {

    String getBaseUrl();

    void resetBaseUrl();

    Flow<Integer> getLockerCountFlow();

    String getToken();

    void setToken(String token);

    void setReceivePush(boolean enabled);

    boolean isReceivePush();

    boolean isPushUpdated();

    String getDeviceToken();

    AppLanguage getLanguage();

    void setLanguage(AppLanguage language);

    void setPushUpdated(boolean pushUpdated);

    void addEditingSystem(LockerSystem lockerSystem);

    LockerSystem removeEditingSystem(String baseUrl);

    void setBaseUrl(String baseUrl);

    void changeBaseUrl(String value);

    String getFirstBaseUrl();

    boolean findLockerSystem(String baseUrl);

    void deleteLockerSystem(LockerSystem lockerSystem);

    void refreshLockerSystem(LockerSystem lockerSystem);

    void clearSettings();

    String getEmail();

    void setEmail(String email);

    void clearLockers();

    boolean isConfirmOperations();

    void setConfirmOperations(boolean enabled);
}
