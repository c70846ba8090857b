/*
 * Shows the check-confirmation screen: it binds its view model to the layout once the view exists,
 * and on each resume asks the view model to run the confirmation check again.
 */
package si.solretro.mymetrakey.ui.register.checkconfirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.binding.CheckConfirmationBinding
import si.solretro.mymetrakey.R

class CheckConfirmationFragment : BaseFragment<CheckConfirmationBinding, CheckConfirmationViewModel>() {


	override val layoutId = R.layout.fragment_check_confirmation
	override val viewModel by viewModels<CheckConfirmationViewModel>()


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The layout's binding expressions can only read the view model after it is assigned here.
		binding.viewModel = viewModel
	}


	// Checks the confirmation state every time the screen comes back to the foreground
	override fun onResume() {
		super.onResume()

		viewModel.checkConfirmation()
	}
}
