/*
 * Holds the state behind the register-method screen. Tapping an underlined text part posts a fixed
 * URL to openUrlEvent. The register action checks termsAccepted and then either navigates to the
 * register screen with CheckType.REGISTER or posts an error message. Both outcomes go through the
 * base class's setValue.
 */
package si.solretro.mymetrakey.ui.register.chooseregistermethod

import androidx.lifecycle.SavedStateHandle
import events.EventBus
import navigation.ActionChooseRegisterMethodFragmentToRegisterFragment
import result.ActionResult
import result.ErrorMessageResult
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.ui.base.BaseViewModel
import si.solretro.mymetrakey.ui.register.checkemail.CheckType

class ChooseRegisterMethodViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {
    val openUrlEvent = EventBus<String>()

    /**
     * Keys are string resource ids of the underlined text parts. Tapping one posts its URL to
     * openUrlEvent, which the fragment opens.
     */
    @JvmField val underlinedPartMap: HashMap<Int, () -> Unit> = hashMapOf(
        R.string.msg_agree_to_terms_part to {
            setValue(openUrlEvent, "https://www.company.example/terms-conditions/")
        },
        R.string.msg_agree_to_privacy_part to {
            setValue(openUrlEvent, "https://www.company.example/privacy-policy/")
        }
    )

    /**
     * The flag is read when the listener runs, not when the lambda is built, so termsAccepted can
     * be declared below this one.
     */
    val navigateToRegisterClickListener: () -> Unit = {
        if (termsAccepted) {
            setValue(
                navigationEvent,
                ActionResult.ActionResultNavigation(
                    ActionChooseRegisterMethodFragmentToRegisterFragment(
                        CheckType.REGISTER
                    )
                )
            )
        } else {
            setValue(errorMessage, ErrorMessageResult(R.string.error_must_agree_to_terms))
        }
    }

    /**
     * Starts false, so every register tap shows error_must_agree_to_terms until something sets
     * this to true.
     */
    @JvmField var termsAccepted = false

}
