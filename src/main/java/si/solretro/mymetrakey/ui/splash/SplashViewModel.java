/*
 * View model for the splash screen. It forwards the locker repository, the Gson error parser and
 * the saved state to ApiViewModel, and keeps the SettingsStore in storage.
 */
package si.solretro.mymetrakey.ui.splash;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;

import repository.LockerRepository;

import si.solretro.mymetrakey.ui.base.ApiViewModel;

import app.settings.SettingsStore;

public final class SplashViewModel extends ApiViewModel {
    public final SettingsStore storage;

    public SplashViewModel(SettingsStore settingsStore, LockerRepository lockerRepository, Gson errorParser, SavedStateHandle savedStateHandle) {
        super(lockerRepository, errorParser, savedStateHandle);
        this.storage = settingsStore;
        new MutableLiveData("test text");
    }
}
