/*
 * Hosts the system editing screen: it gets its view model from the fragment's own scope and hands
 * it to the data binding once the view exists.
 */
package si.solretro.mymetrakey.ui.home.systems.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.EditSystemBinding
import editsystem.HiltBindingFragment
import si.solretro.mymetrakey.R

class EditSystemFragment : HiltBindingFragment<EditSystemBinding, EditSystemViewModel>() {

    override val layoutId = R.layout.fragment_edit_system

    override val viewModel by viewModels<EditSystemViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this, the layout's binding expressions have no view model to read or call.
        binding.setViewModel(viewModel)
    }

}
