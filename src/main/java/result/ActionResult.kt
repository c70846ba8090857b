/*
 * Two sealed hierarchies: ActionResult for navigation requests and ToastEvent for messages. A
 * screen's when over either can be exhaustive without an else branch.
 */
package result

import android.os.Bundle
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections

/**
 * What a view model asks of its screen through navigationEvent: navigate, go back, or go back with a
 * fragment result.
 */
sealed class ActionResult {
    /**
     * A singleton, so every no-action result is the same instance.
     */
    object ActionResultNone : ActionResult()
    class ActionResultNavigation(val destination: NavDirections) : ActionResult()
    class ActionResultFragmentResult(val requestKey: String, val bundle: Bundle) : ActionResult()
}

/**
 * A message for the screen's toast, sent through errorMessage.
 */
sealed class ToastEvent
/**
 * pluralId and quantity together select the plural form, so quantities 1 and 3 can pick different
 * strings of the same resource.
 */
class QuantityResult(@PluralsRes val pluralId: Int, val quantity: Int) : ToastEvent()
class ErrorMessageResult(@StringRes val resId: Int) : ToastEvent()
class ErrorResourceResult(@StringRes val resId: Int) : ToastEvent()
class ErrorTextResult(val text: String) : ToastEvent()
