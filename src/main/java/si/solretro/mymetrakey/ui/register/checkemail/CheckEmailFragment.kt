/*
 * Shows the check-email screen and, whenever the view model's open-email event fires, offers a
 * chooser of installed email apps.
 */
package si.solretro.mymetrakey.ui.register.checkemail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.CheckEmailBinding
import base.BaseFragment
import si.solretro.mymetrakey.R

class CheckEmailFragment : BaseFragment<CheckEmailBinding, CheckEmailViewModel>() {

	override val layoutId = R.layout.fragment_check_email
	override val viewModel by viewModels<CheckEmailViewModel>()


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.viewModel = viewModel


		observe(viewModel.openEmailAppEvent) {
			this.run {
				// Skipped when the fragment has no context, such as after it is detached.
				context?.let {
					// Builds a main-launch intent whose selector targets the email app category,
					// so the chooser lists email clients.
					val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
					// The email app opens in its own task instead of stacking on this one.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					it.startActivity(Intent.createChooser(intent, "Email"))
				}
			}
		}
	}
}
