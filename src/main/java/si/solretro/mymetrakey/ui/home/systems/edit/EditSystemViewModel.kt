/*
 * Lets the user change the email address of a locker system that arrives through navigation
 * arguments. confirmNewEmail points the settings at that system's base URL and sends an email
 * update carrying device details. It then stores an edited copy of the system and requests a
 * confirmation email; if that succeeds, it posts navigation to the email check screen. The base
 * URL that was set before the switch is put back when the launched work ends.
 */
package si.solretro.mymetrakey.ui.home.systems.edit

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.EmailUpdateRequest
import editsystem.EditSystemFragmentArgs
import editsystem.EditSystemToCheckEmailAction
import com.google.gson.Gson
import result.ActionResult
import repository.LockerRepository
import app.settings.SettingsStore
import si.solretro.mymetrakey.data.models.LockerSystemDomain
import si.solretro.mymetrakey.data.models.copy
import si.solretro.mymetrakey.ui.base.ApiViewModel
import si.solretro.mymetrakey.ui.register.checkemail.CheckType

class EditSystemViewModel(
    val userStorage: SettingsStore,
    repository: LockerRepository,
    errorParser: Gson,
    savedStateHandle: SavedStateHandle
) : ApiViewModel(repository, errorParser, savedStateHandle) {

    val navArgs: EditSystemFragmentArgs by navArgs<EditSystemFragmentArgs>()
    /**
     * Read from the navigation arguments on first access only, so systemDomain returns the same
     * object every time.
     */
    private val systemDomainDelegate by lazy {
        navArgs.system
    }

    val systemDomain: LockerSystemDomain get() = systemDomainDelegate

    @JvmField val messageLiveData = MutableLiveData<Int?>()
    @JvmField val resultLiveData = MutableLiveData<Boolean>()

    /**
     * Starts as the system's current email and is trimmed each time before it is sent or stored.
     */
    @JvmField var newEmail: String = navArgs.system.email

    private suspend fun sendConfirmationEmail(): Boolean {
        // When unwrapResponse yields null, this returns false without calling showErrors.
        val result = unwrapResponse(repository.requestEmailConfirmation(), false) ?: return false
        // An account that is already confirmed still counts as success
        if (!result.isSuccess && (result.code != 400 || !result.errors.contains("User already confirmed"))) {
            showErrors(result.errors)
            return false
        }
        return true
    }

    fun confirmNewEmail() {
        val previousBaseUrl = userStorage.getBaseUrl()
        // However the requests end, the loader is hidden and the base URL read before the switch
        // is put back.
        launch(hideLoader = {
            hideLoader()
            userStorage.setBaseUrl(previousBaseUrl)
        }) {
            // Set before the requests so they go to this system's server; the hideLoader callback
            // undoes it.
            userStorage.setBaseUrl(systemDomain.systemBaseUrl)
            val emailUpdateRequest = EmailUpdateRequest(
                newEmail.trim(),
                userStorage.getDeviceToken(),
                "${Build.MANUFACTURER} ${Build.MODEL}",
                Build.VERSION.SDK_INT.toString()
            )
            unwrapResponse(repository.updateEmail(emailUpdateRequest))

            // Stores a copy with the trimmed address, the same value sent in the update request.
            userStorage.addEditingSystem(systemDomain.copy(email = newEmail.trim()).toLockerSystem())

            if (sendConfirmationEmail()) {
                postValue(navigationEvent, ActionResult.ActionResultNavigation(EditSystemToCheckEmailAction(CheckType.CHANGE_EMAIL)))
            }
        }
    }

}
