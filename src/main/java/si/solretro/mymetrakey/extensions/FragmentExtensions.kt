/*
 * Adds a back-press callback tied to the fragment's lifecycle that resets the given view model in
 * place of the default back action.
 */
package si.solretro.mymetrakey.extensions

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import si.solretro.mymetrakey.ui.base.BaseViewModel

fun Fragment.setPassBackEventsToVM(viewModel: BaseViewModel)
{
    requireActivity().onBackPressedDispatcher.addCallback(this) {
        viewModel.reset()
    }
}
