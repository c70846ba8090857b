/*
 * Drives the registration flow for register screens. startRegistration submits the trimmed email
 * with device details. On success or a 409 it stores the email, logs in, requests a confirmation
 * email and then records the locker system. Subclasses supply checkType, which decides whether
 * stored lockers are cleared, and the two callbacks, which run on the main dispatcher. Any other
 * outcome goes to showErrors.
 */
package si.solretro.mymetrakey.ui.register

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.RegisterResponse
import api.RegistrationRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LockerRepository
import app.settings.SettingsStore
import si.solretro.mymetrakey.data.models.LockerSystem
import si.solretro.mymetrakey.ui.base.ApiViewModel
import si.solretro.mymetrakey.ui.register.checkemail.CheckType

abstract class BaseRegisterViewModel(
    val session: SettingsStore,
    repository: LockerRepository,
    errorParser: Gson,
    savedStateHandle: SavedStateHandle
) : ApiViewModel(repository, errorParser, savedStateHandle) {

    val hideKeyboardEvent = MutableLiveData<Unit>()

    /**
     * startRegistration reads this: REGISTER, REGISTER_CHECK_CONFIRMATION and REGISTER_CHECK_EMAIL
     * clear stored lockers and pass overwrite as true.
     */
    abstract val checkType: CheckType

    abstract fun onEmailSent()

    abstract fun onAlreadyConfirmed()

    suspend fun sendConfirmationEmail() {
        // A 400 whose errors contain "User already confirmed" goes to onAlreadyConfirmed rather
        // than being shown as an error.
        unwrapResponse(repository.sendConfirmation(), false)?.let { result ->
            if (result.isSuccess) {
                withContext(Dispatchers.Main) { onEmailSent() }
            } else if (result.code == 400 && result.errors.contains("User already confirmed")) {
                withContext(Dispatchers.Main) { onAlreadyConfirmed() }
            } else showErrors(result.errors)
        }
    }

    suspend fun startRegistration(email: String) {
        unwrapResponse(
            repository.register(
                RegistrationRequest(
                    email.trim(),
                    session.getDeviceToken(),
                    "${Build.MANUFACTURER} ${Build.MODEL}",
                    Build.VERSION.SDK_INT.toString()
                )
            ), false
        )?.let { result ->
            if (result.isSuccess || result.code == 409) {
                // A 409 is handled like success, so an already registered address still logs in
                // and gets a new confirmation mail. The callbacks fire before the locker system
                // below is stored.
                session.setEmail(email.trim())
                loginAndSendConfirmation()

                // With no base URL the flow stops here, after login, and leaves lockers and the
                // push flag untouched.
                val baseUrl = session.getBaseUrl() ?: return

                val overwrite = checkType == CheckType.REGISTER
                        || checkType == CheckType.REGISTER_CHECK_CONFIRMATION
                        || checkType == CheckType.REGISTER_CHECK_EMAIL

                if (overwrite) session.clearLockers()

                // Only a successful result is cast to RegisterResponse, so after a 409 the key is
                // an empty string.
                session.refreshLockerSystem(
                    LockerSystem(
                        if (result.isSuccess) (result.data as RegisterResponse).key else "",
                        baseUrl,
                        email.trim(),
                        overwrite
                    )
                )
                // The typed base URL gives way to the selected system's (the new one after a register).
                session.resetBaseUrl()
                session.setPushUpdated(false)
            } else showErrors(result.errors)
        }
    }

    suspend fun loginAndSendConfirmation() {
        val email = session.getEmail() ?: return
        val deviceToken = session.getDeviceToken()
        // The access token is saved before sendConfirmationEmail runs.
        repository.login(
            mapOf(
                "Email" to email,
                "DeviceToken" to deviceToken
            ), "password"
        ).also { session.setToken(it.accessToken) }.also { sendConfirmationEmail() }
    }
}
