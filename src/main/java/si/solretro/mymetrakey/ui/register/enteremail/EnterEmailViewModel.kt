/*
 * Drives the email step of registration for every CheckType. register() checks the typed address
 * and then either shows an error or calls startRegistration from BaseRegisterViewModel. The
 * overridden onAlreadyConfirmed and onEmailSent choose the next screen. navArgs.type decides the
 * destination, the button label and, for ADD_SYSTEM, a session base URL reset.
 */
package si.solretro.mymetrakey.ui.register.enteremail

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import repository.LockerRepository
import navigation2.RegisterActionCallback
import mibebex.EmailFocusListener
import mibebex.EnterEmailArgs
import mibebex.EnterEmailToChooseRegisterDirections
import mibebex.EnterEmailToMyLockersDirections
import mibebex.EnterEmailToScanQrCodeDirections
import mibebex.EnterEmailToSystemDirections
import com.google.gson.Gson
import result.ActionResult
import app.settings.SettingsStore
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.ui.register.BaseRegisterViewModel
import si.solretro.mymetrakey.ui.register.checkemail.CheckType
import validation.EmailValidationResult

class EnterEmailViewModel(
    settings: SettingsStore, repository: LockerRepository, errorParser: Gson, savedStateHandle: SavedStateHandle
) : BaseRegisterViewModel(settings, repository, errorParser, savedStateHandle) {

    /**
     * type is the CheckType this screen was opened with. checkType, onEmailSent, register,
     * actionTextRes and the scan listener all read it.
     */
    val navArgs: EnterEmailArgs by navArgs()

    override val checkType: CheckType
        get() = navArgs.type

    /**
     * Goes straight to the lockers screen with a null argument, whatever the CheckType.
     */
    override fun onAlreadyConfirmed() {
        setValue(
            navigationEvent,
            ActionResult.ActionResultNavigation(
                EnterEmailToMyLockersDirections(null)
            )
        )
    }

    override fun onEmailSent() {
        // The three register types return to the register-method screen, and CHANGE_EMAIL or
        // ADD_SYSTEM go to the system screen, each passing the same type on. Because the when is
        // used as a value, any new CheckType case needs a branch here.
        val action = when (navArgs.type) {
            CheckType.REGISTER,
            CheckType.REGISTER_CHECK_CONFIRMATION,
            CheckType.REGISTER_CHECK_EMAIL -> EnterEmailToChooseRegisterDirections(navArgs.type)

            CheckType.CHANGE_EMAIL,
            CheckType.ADD_SYSTEM -> EnterEmailToSystemDirections(navArgs.type)

        }

        setValue(navigationEvent, ActionResult.ActionResultNavigation(action))
    }

    @JvmField var email = ""

    @JvmField var emailError = MutableLiveData<Int?>()

    fun register() {
        emit(hideKeyboardEvent)
        val validated = if (email.isBlank()) {
            EmailValidationResult(false, R.string.error_email_invalid)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            EmailValidationResult(false, R.string.error_email_invalid)
        } else {
            EmailValidationResult(true, null)
        }

        if (!validated.isValid) {
            setValue(emailError, validated.messageRes)
        } else {
            // The lambda is handed to launch, which decides when it runs. It hides the loader and
            // adds the base URL reset only for ADD_SYSTEM.
            launch(hideLoader = {
                hideLoader()
                if (navArgs.type == CheckType.ADD_SYSTEM) {
                    // For ADD_SYSTEM the session base URL goes back to a stored system once
                    // startRegistration has used the scanned one.
                    session.resetBaseUrl()
                }
            }) {
                startRegistration(email)
            }
        }
    }

    /**
     * Evaluated once at construction. The three register types label the button action_register,
     * while CHANGE_EMAIL and ADD_SYSTEM get action_add_system.
     */
    @JvmField val actionTextRes: Int = if ((navArgs.type == CheckType.REGISTER) ||
        (navArgs.type == CheckType.REGISTER_CHECK_CONFIRMATION) ||
        (navArgs.type == CheckType.REGISTER_CHECK_EMAIL)) R.string.action_register else R.string.action_add_system

    @JvmField val emailFocusListener = EmailFocusListener(this, 0)
    @JvmField val emailTextChangedListener = RegisterActionCallback(this, 2)

    /**
     * Opens QR scanning and passes the current CheckType along.
     */
    @JvmField val navigateToScanQrCodeClickListener: () -> Unit = {
        setValue(
            navigationEvent,
            ActionResult.ActionResultNavigation(
                EnterEmailToScanQrCodeDirections(
                    navArgs.type
                )
            )
        )
    }

}
