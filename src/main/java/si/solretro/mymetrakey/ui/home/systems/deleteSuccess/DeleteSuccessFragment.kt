/*
 * Shows the success screen after a system deletion, inflating fragment_delete_success and handing
 * its view model to the layout binding once the view is created.
 */
package si.solretro.mymetrakey.ui.home.systems.deleteSuccess

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.DeleteSuccessBinding
import base.BaseFragment
import si.solretro.mymetrakey.R

class DeleteSuccessFragment : BaseFragment<DeleteSuccessBinding, DeleteSuccessViewModel>() {

    override val layoutId: Int = R.layout.fragment_delete_success
    override val viewModel by viewModels<DeleteSuccessViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
    }
}
