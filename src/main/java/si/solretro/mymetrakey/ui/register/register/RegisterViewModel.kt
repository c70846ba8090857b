package si.solretro.mymetrakey.ui.register.register

import android.util.Patterns
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.android.material.textfield.TextInputEditText
import repository.LockerRepository
import com.google.gson.Gson
import result.ActionResult.ActionResultNavigation
import result.ActionResult.ActionResultNone
import result.ErrorMessageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation2.ActionRegisterToCheckConfirmation
import navigation2.ActionRegisterToCheckEmail
import navigation2.ActionRegisterToChooseRegister
import navigation2.ActionRegisterToMyLockers
import navigation2.ActionRegisterToScanQrCode
import navigation2.ActionRegisterToSystems
import navigation2.RegisterActionCallback
import navigation2.RegisterFragmentArgs
import mibebex.EmailFocusListener
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.ui.register.BaseRegisterViewModel
import si.solretro.mymetrakey.ui.register.checkemail.CheckType
import app.settings.SettingsStore
import app.settings.SharedPrefsSettings
import validation.EmailValidationResult

class RegisterViewModel(
    settings: SettingsStore,
    errorParser: Gson,
    repository: LockerRepository,
    savedStateHandle: SavedStateHandle
): BaseRegisterViewModel(settings, repository, errorParser, savedStateHandle) {

    val navArgs by navArgs<RegisterFragmentArgs>()
    /**
     * checkType decides the starting field values, the title, the duplicate-system check and every
     * navigation target below.
     */
    override val checkType = navArgs.checkType

    /**
     * When adding a system the form starts empty; otherwise it is prefilled from stored settings,
     * and a null stored value becomes an empty string.
     */
    @JvmField var email: String = if(checkType == CheckType.ADD_SYSTEM) "" else (settings as SharedPrefsSettings).email ?: ""
    /**
     * Receives a string resource id when email validation fails.
     */
    @JvmField val emailError = MutableLiveData<Int?>()
    @JvmField var url: String = if(checkType == CheckType.ADD_SYSTEM) "" else (settings as SharedPrefsSettings).baseUrl ?: ""
    @JvmField val urlError = MutableLiveData<Int?>()

    val titleRes = if (checkType == CheckType.ADD_SYSTEM) R.string.action_add_system else R.string.action_register
    val addSystem = checkType == CheckType.ADD_SYSTEM

    /**
     * The when covers every CheckType, so adding a new value needs a branch here. ADD_SYSTEM and
     * CHANGE_EMAIL both lead to the systems screen.
     */
    override fun onEmailSent() {
        setValue(navigationEvent,
            ActionResultNavigation(
                when(checkType) {
                    CheckType.REGISTER -> ActionRegisterToChooseRegister(checkType)
                    CheckType.ADD_SYSTEM -> ActionRegisterToSystems(checkType)
                    CheckType.CHANGE_EMAIL -> ActionRegisterToSystems(checkType)
                    CheckType.REGISTER_CHECK_EMAIL -> ActionRegisterToCheckEmail(checkType)
                    CheckType.REGISTER_CHECK_CONFIRMATION -> ActionRegisterToCheckConfirmation(checkType)
                }
            )
        )
    }

    /**
     * Only REGISTER navigates, to the lockers screen with a null argument. Every other type emits
     * ActionResultNone, so the user stays on this form.
     */
    override fun onAlreadyConfirmed() {
        setValue(navigationEvent,
            when (checkType) {
                CheckType.REGISTER -> ActionResultNavigation(ActionRegisterToMyLockers(null))
                CheckType.ADD_SYSTEM, CheckType.CHANGE_EMAIL -> ActionResultNone
                CheckType.REGISTER_CHECK_EMAIL, CheckType.REGISTER_CHECK_CONFIRMATION -> ActionResultNone
            }
        )
    }

    /**
     * Both fields are checked without stopping at the first failure, so both errors can show
     * together; for example, a blank email and a blank URL post both messages and return false.
     * postValue is used because this runs inside a coroutine.
     */
    private suspend fun validateInputFields() : Boolean {
        var ok = true
        val emailResult = when {
            email.isBlank() -> EmailValidationResult(false, R.string.error_email_invalid)
            !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> EmailValidationResult(false, R.string.error_email_invalid)
            else -> EmailValidationResult(true, null)
        }
        if(!emailResult.isValid) {
            postValue(emailError, emailResult.messageRes)
            ok = false
        }

        val urlResult = when {
            url.isBlank() -> EmailValidationResult(false, R.string.error_url_invalid)
            !Patterns.WEB_URL.matcher(url.trim()).matches() -> EmailValidationResult(false, R.string.error_url_invalid)
            else -> EmailValidationResult(true, null)
        }
        if(!urlResult.isValid) {
            postValue(urlError, urlResult.messageRes)
            ok = false
        }

        // A system can only be added once
        if(checkType == CheckType.ADD_SYSTEM) {
            if (session.findLockerSystem(url)) {
                postValue(errorMessage, ErrorMessageResult(R.string.msg_system_exists))
                ok = false
            }
        }
        return ok
    }

    val navigateToScanQrCodeClickListener: () -> Unit = {
        setValue(navigationEvent,
            ActionResultNavigation(
                ActionRegisterToScanQrCode(checkType)
            )
        )
    }

    val emailFocusListener = EmailFocusListener(this, 1)

    val emailTextChangedListener = RegisterActionCallback(this, 0)

    /**
     * On leaving the URL field, the trimmed text is stored and, when adding a system, an existing
     * system is flagged at once, before register() checks again.
     */
    val onUrlInputFieldFocusChanged = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus) {
            // The trimmed text replaces url; register() adds the scheme later if it is missing.
            url = (v as TextInputEditText).text.toString().trim()
            launch {
                if(checkType == CheckType.ADD_SYSTEM && settings.findLockerSystem(url)) {
                    // Switches to the main dispatcher so setValue can be used from inside the
                    // coroutine.
                    withContext(Dispatchers.Main) {
                        setValue(urlError, R.string.msg_system_exists)
                    }
                }
            }
        }
    }

    val urlTextChangedListener = RegisterActionCallback(this, 1)

    val urlFocusListener = RegisterUrlFocusListener(this, settings)

    fun register() {
        // Emitted before any checks, so the keyboard hides even when validation later fails.
        emit(hideKeyboardEvent)
        // Default to HTTPS when no scheme was entered
        if(!url.isBlank() &&
            !url.startsWith("https://", ignoreCase = false) &&
            !url.startsWith("http://", ignoreCase = false)) {
            url = "https://${url}"
        }
        // The custom hideLoader also calls session.resetBaseUrl for ADD_SYSTEM and CHANGE_EMAIL,
        // so for those flows the session base URL is not left at the value set below.
        launch(
            hideLoader = {
                hideLoader()
                if(checkType != CheckType.REGISTER &&
                    checkType != CheckType.REGISTER_CHECK_CONFIRMATION &&
                    checkType != CheckType.REGISTER_CHECK_EMAIL)
                session.resetBaseUrl()
            },
            block = {
                if (validateInputFields()) {
                    // The session base URL is set before startRegistration is called with the
                    // email.
                    session.setBaseUrl(url.trim())
                    startRegistration(email)
                }
            }
        )
    }

}
