/*
 * Runs the confirmation check in a coroutine and, when the unwrapped response is not null, posts a
 * navigation event whose action has a null target.
 */
package si.solretro.mymetrakey.ui.register.checkconfirmation

import androidx.lifecycle.SavedStateHandle
import base.NavigationAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import repository.LockerRepository
import result.ActionResult
import si.solretro.mymetrakey.ui.base.ApiViewModel

class CheckConfirmationViewModel(repository: LockerRepository, errorParser: Gson, savedStateHandle: SavedStateHandle)
	: ApiViewModel(repository, errorParser, savedStateHandle) {


	fun checkConfirmation() {
		launch {
			unwrapResponse(repository.checkConfirmation(), true)?.let {
				// The navigation event is set on the main dispatcher; a null result skips this
				// block, so nothing navigates.
				withContext(Dispatchers.Main) {
					setValue(navigationEvent, ActionResult.ActionResultNavigation(NavigationAction(null)))
				}
			}
		}
	}
}
