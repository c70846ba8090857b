/*
 * Deletes a locker system on the server and removes it from local settings, temporarily pointing
 * the stored base URL at that system so the delete request reaches it, then restoring the previous
 * URL when the loader hides. On success it removes the local entry, optionally clears all
 * settings, and posts navigation to the success screen. A non-success response posts a default
 * error message instead.
 */
package si.solretro.mymetrakey.ui.home.systems.delete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import si.solretro.mymetrakey.ui.base.ApiViewModel
import app.settings.SettingsStore
import nav.systems.ActionEditSystemFragmentToDeleteSuccessFragment
import nav.systems.DeleteSystemFragmentArgs
import si.solretro.mymetrakey.R
import result.ActionResult
import result.ErrorMessageResult
import com.google.gson.Gson
import repository.LockerRepository

class DeleteSystemViewModel(
    private val systemRepository: SettingsStore,
    repository: LockerRepository,
    errorParser: Gson,
    savedState: SavedStateHandle
) :
    ApiViewModel(repository, errorParser, savedState) {

    val navArgs: DeleteSystemFragmentArgs by navArgs()
    private val systemRef by lazy { navArgs.system }

    @JvmField val confirmation = MutableLiveData("")
    @JvmField var name = ""

    override fun reset() {
    }

    fun deleteAccount() {
        // The current base URL is captured before launching so the hideLoader callback can switch
        // back to it after the request, whatever the outcome.
        val oldSelectedSystem = systemRepository.getBaseUrl()
        launch(hideLoader = {
            hideLoader()
            systemRepository.setBaseUrl(oldSelectedSystem)
        }) {
            //Switch to system which was selected when triggering delete workflow
            systemRepository.setBaseUrl(systemRef.systemBaseUrl)
            // When unwrapResponse yields null the coroutine returns early, so neither the
            // navigation event nor the error message below is posted.
            val response = unwrapResponse(repository.deleteSystem(), true)
                ?: return@launch
            if (response.isSuccess()) {
                val system = navArgs.system.toLockerSystem()
                systemRepository.deleteLockerSystem(system)
                // This runs after deleteLockerSystem, and hideLoader then sets the old base URL
                // again.
                if (navArgs.logoutOnSuccess) systemRepository.clearSettings()
                withContext(Dispatchers.Main) {
                    navigationEvent.postValue(
                        ActionEditSystemFragmentToDeleteSuccessFragment(
                            navArgs.logoutOnSuccess,
                            navArgs.system.systemBaseUrl
                        ).let { ActionResult.ActionResultNavigation(it) })
                }
            } else {
                // Any response that is not a success ends here with the generic API error string.
                errorMessage.postValue(ErrorMessageResult(R.string.error_api_default))
            }
        }
    }
}
