/*
 * Shows the locker systems in a list and routes each row's select, edit, check and delete actions
 * to SystemsViewModel. It observes the view model to refresh the list, toggle whether rows may be
 * deleted, and raise a yes/no confirmation dialog. A fragment result reporting a deleted system's
 * URL removes that system from the view model's list, resets the dividers and re-selects a system
 * when none is left selected.
 */
package si.solretro.mymetrakey.ui.home.systems.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SystemsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.lockers.DismissDialogListener
import si.solretro.mymetrakey.R
import app.systems.HiltBindingFragment
import app.systems.SystemsAdapter
import si.solretro.mymetrakey.data.models.copy

@AndroidEntryPoint
class SystemsFragment : HiltBindingFragment<SystemsBinding, SystemsViewModel>() {
    override val layoutId = R.layout.fragment_systems
    override val viewModel by viewModels<SystemsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        with(binding.lockerList) {
            adapter = SystemsAdapter(
                viewModel::onLockerSystemSelected,
                viewModel::onLockerSystemEdit,
                viewModel::onLockerSystemChecked,
                viewModel::onLockerSystemDelete
            )
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Hands the adapter a new list instance rather than the view model's own list.
        observe(viewModel.systems) { (binding.lockerList.adapter as? SystemsAdapter)?.submitList(it.toMutableList()) }
        observe(viewModel.bottomNavState) { state ->
            (binding.lockerList.adapter as? SystemsAdapter)?.also {
                it.removeEnabled = state.allowLockerDeletion
                // Only the adapter flag changes, not the list, so every row is rebound to show or
                // hide its delete control.
                it.notifyDataSetChanged()
            }
        }
        // The emitted listener runs only when the user confirms with the positive button.
        observe(viewModel.dialogEvent) { listener ->
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.msg_are_you_sure))
                .setNegativeButton(getString(R.string.action_no), DismissDialogListener.systemsDismiss)
                .setPositiveButton(getString(R.string.action_yes), listener)
                .show()
        }
        setFragmentResultListener("deleteSuccessRequest") { _, bundle ->
            val deleteSuccessUrl = bundle.getString("deleteSuccessUrl") ?: return@setFragmentResultListener
            // Last index of the list as it was before the deleted system is removed
            val lastIndex = viewModel.systems.value?.lastIndex ?: 0
            val systems = viewModel.systems.value
                ?.filter { it.systemBaseUrl != deleteSuccessUrl }
                ?.mapIndexed { i, it -> it.copy(showDivider = i != lastIndex - 1) }
            viewModel.setValue(viewModel.systems, systems ?: return@setFragmentResultListener)
            // Keeps one system selected when the deleted one was the selected one.
            if (systems != null && systems.none { it.isSelected }) {
                viewModel.setSelectedSystem(systems[0])
            }
        }
    }
}
