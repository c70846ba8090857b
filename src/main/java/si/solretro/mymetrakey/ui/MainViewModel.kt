/*
 * Turns saved login state and auth-action deep links into events on the EventBus fields. Creating
 * it emits loggedInEvent when a token is stored. handleDeepLinks reads settings on the IO
 * dispatcher, then emits on the main dispatcher. setCorrectBaseUrl clears the stored base URL when
 * it differs from the one given.
 */
package si.solretro.mymetrakey.ui

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import events.EventBus
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import repository.LockerRepository
import app.settings.SettingsStore
import si.solretro.mymetrakey.data.models.LockerSystemDomain
import si.solretro.mymetrakey.ui.base.ApiViewModel

class MainViewModel(
    val settings: SettingsStore,
    repository: LockerRepository,
    errorParser: Gson,
    savedStateHandle: SavedStateHandle
) : ApiViewModel(repository, errorParser, savedStateHandle) {

    val lockerDomainEvent = EventBus<LockerSystemDomain?>()
    val emailLinkEvent = EventBus<String?>()
    val loggedInEvent = EventBus<Unit?>()
    /**
     * Held here for callers; nothing in this class reads it.
     */
    var pendingUri: Uri? = null

    init {
        if (settings.getToken() != null) {
            setValue(loggedInEvent, Unit)
        }
    }

    /**
     * This will check if the current deeplink is meant for current user and present the related user
     * interface options
     */
    fun handleDeepLinks(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first value of the flow is used, so later changes to the count do not
            // affect this link.
            val lockerCount = settings.getLockerCountFlow().first()
            if (uri.path == "/__/auth/action") {
                val continueUrl = uri.getQueryParameter("continueUrl")
                val baseUrl = try {
                    val urlObj = URL(continueUrl)
                    "${urlObj.protocol}://${urlObj.host}"
                } catch (e: Exception) {
                    Timber.e(e, "Unable to parse url")
                    null
                }

                val editedSystem = if (baseUrl != null) {
                    settings.removeEditingSystem(baseUrl)?.let {
                        // Rebuilt from the removed entry, with its last three flags set to false.
                        LockerSystemDomain(it.name, it.baseUrl, it.email, it.isSelected, false, false, false)
                    }
                } else null

                withContext(Dispatchers.Main) {
                    // Without a token nothing is emitted, but the editing system has already been
                    // removed.
                    if (settings.getToken() == null) return@withContext

                    // With zero or one locker, continueUrl, which may be null, goes to
                    // emailLinkEvent unconfirmed.
                    if (lockerCount > 1) {
                        if (continueUrl != null) { confirmEmail(continueUrl) }
                        setValue(lockerDomainEvent, editedSystem)
                    } else {
                        setValue(emailLinkEvent, continueUrl)
                    }
                }
            }
        }
    }

    private fun confirmEmail(continueUrl: String) {
        // Passing null for both loader arguments runs the call without a loader.
        launch(showLoader = null, hideLoader = null) {
            repository.confirmEmail(continueUrl)
        }
    }

    /**
     * If the current baseurl domain changes we need to reset baseurl
     */
    fun setCorrectBaseUrl(baseUrl: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val savedUrl = settings.getFirstBaseUrl() ?: return@launch
            // The comparison is exact, so a null argument resets any saved URL.
            if (savedUrl != baseUrl) {
                settings.resetBaseUrl()
            }
        }
    }
}
