/*
 * Fragment for the delete-system screen that inflates fragment_delete_system and binds
 * DeleteSystemViewModel to it.
 */
package si.solretro.mymetrakey.ui.home.systems.delete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.DeleteSystemBinding
import nav.systems.HiltBindingFragment
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.extensions.setPassBackEventsToVM

class DeleteSystemFragment : HiltBindingFragment<DeleteSystemBinding, DeleteSystemViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_delete_system
    override val viewModel: DeleteSystemViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any view exists. It receives the same viewModels()
        // instance that onViewCreated later binds to the layout.
        setPassBackEventsToVM(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
    }
}
