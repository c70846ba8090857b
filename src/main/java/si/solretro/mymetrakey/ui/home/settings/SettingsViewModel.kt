/*
 * Holds the settings screen state: language, push notifications and operation confirmations, each
 * seeded from SettingsStore. The toggle methods flip the stored value, mirror it into LiveData and
 * post a message through the inherited errorMessage channel. Language and notification changes
 * also fire EventBus events, which the fragment turns into activity recreation and service
 * changes. editSystemsAction navigates through the inherited navigationEvent instead.
 */
package si.solretro.mymetrakey.ui.home.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.ActionOnlyNavDirections
import com.google.gson.Gson
import events.EventBus
import settings.SwitchChangeListener
import settings.ToggleChangeListener
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.ui.base.ApiViewModel
import result.ActionResult
import result.ErrorMessageResult
import si.solretro.mymetrakey.utils.AppLanguage
import app.settings.SettingsStore
import app.settings.SharedPrefsSettings
import repository.LockerRepository

class SettingsViewModel(
    val preferences: SettingsStore,
    repository: LockerRepository,
    errorParser: Gson,
    savedStateHandle: SavedStateHandle
) : ApiViewModel(repository, errorParser, savedStateHandle) {

    val navigateEvent = EventBus<Unit>()
    /**
     * preferences must be a SharedPrefsSettings. Any other SettingsStore makes this cast throw
     * when the view model is constructed.
     */
    @JvmField val languageName: MutableLiveData<Int?> = MutableLiveData((preferences as SharedPrefsSettings).language.displayLanguage)
    @JvmField val notificationsEnabled: MutableLiveData<Boolean> = MutableLiveData(preferences.isReceivePush())
    @JvmField val confirmationsEnabled: MutableLiveData<Boolean> = MutableLiveData(preferences.isConfirmOperations())
    val notificationsToggleEvent = EventBus<Boolean>()
    val notificationsListener = SwitchChangeListener(this)
    val confirmationsListener = ToggleChangeListener(this)

    /**
     * Posts the move to the systems screen through navigationEvent, because navigateEvent recreates
     * the activity.
     */
    val editSystemsAction: () -> Unit = {
        postValue(
            navigationEvent,
            ActionResult.ActionResultNavigation(
                ActionOnlyNavDirections(R.id.action_settingsFragment_to_systemsFragment)
            )
        )
    }

    fun toggleConfirmations() {
        // This reads the stored value rather than the LiveData, so each call flips whatever is
        // saved. For example, stored true gives false, which is saved, posted to
        // confirmationsEnabled and shown as msg_confirmations_off.
        val isEnabled = !preferences.isConfirmOperations()
        preferences.setConfirmOperations(isEnabled)
        postValue(confirmationsEnabled, isEnabled)
        postValue(
            errorMessage,
            ErrorMessageResult(
                if (isEnabled)
                    R.string.msg_confirmations_on
                else
                    R.string.msg_confirmations_off
            )
        )
    }

    fun toggleNotifications() {
        // Same flip as toggleConfirmations. Stored false becomes true, is saved, is posted to
        // notificationsEnabled and shows msg_notifications_on.
        val isEnabled = !preferences.isReceivePush()
        preferences.setReceivePush(isEnabled)
        postValue(notificationsEnabled, isEnabled)
        // Only this toggle fires notificationsToggleEvent. The fragment uses it to enable and
        // start, or disable and stop, the messaging service.
        postValue(notificationsToggleEvent, isEnabled)
        postValue(
            errorMessage,
            ErrorMessageResult(
                if (isEnabled)
                    R.string.msg_notifications_on
                else
                    R.string.msg_notifications_off
            )
        )
    }

    /** Stores the chosen language; the screen then recreates the activity in it. */
    fun setLanguage(language: AppLanguage) {
        preferences.setLanguage(language)
        postValue(languageName, language.displayLanguage)
        // This is posted last, after the language is saved and languageName is updated.
        postValue(navigateEvent, Unit)
    }
}
