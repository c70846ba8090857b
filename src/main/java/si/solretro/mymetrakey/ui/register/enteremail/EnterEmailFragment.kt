/*
 * Binds the email entry screen to its view model and closes the soft keyboard each time the view
 * model emits hideKeyboardEvent. Validation, navigation and the button wiring all live in the view
 * model and reach the layout through the binding.
 */
package si.solretro.mymetrakey.ui.register.enteremail

import app.util.ViewBindingAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.EnterEmailBinding
import dagger.hilt.android.AndroidEntryPoint
import mibebex.HiltBindingFragment
import si.solretro.mymetrakey.R

@AndroidEntryPoint
class EnterEmailFragment : HiltBindingFragment<EnterEmailBinding, EnterEmailViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_enter_email

    override val viewModel: EnterEmailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)

        with(viewModel) {
            // register() emits hideKeyboardEvent at the start of every attempt, so the keyboard closes
            // before the validation result shows.
            hideKeyboardEvent.observe {
                ViewBindingAdapter.hideKeyboard(this@EnterEmailFragment)
            }

        }
    }

}
