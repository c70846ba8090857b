/*
 * Shows lockers in one scrolling list built from four adapters joined in a ConcatAdapter: lockers
 * in service, a separator, lockers to service and finished lockers, each fed by its own view-model
 * stream. The view model drives the rest through observed values. Filter options fill three
 * spinners whose selections are written back into the view model, the filter row is animated
 * between states with ConstraintSet transitions, and a confirmation dialog wraps the action the
 * view model hands over. Row taps, spinner picks, the reset text and pull-to-refresh all reach the
 * view model through its methods.
 */
package si.solretro.mymetrakey.ui.service.cleaning

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.CleaningFragmentBinding
import app.cleaning.CleaningRefreshListener
import app.cleaning.DismissClickListener
import app.cleaning.FilterClosedListener
import app.cleaning.FilterOpenedListener
import app.cleaning.HiltBindingFragment
import app.cleaning.SpinnerAdapter
import cleaning.CleaningLockerAdapter
import cleaning.SeparatorAdapter
import dto.AssignedSlot
import dto.LockerAssignment
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.CleaningLocker
import logging.Logger
import spinner.SpinnerItemSelectedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

/**
 * Fragment showing lockers grouped by their cleaning state.
 */
class CleaningFragment : HiltBindingFragment<CleaningFragmentBinding, CleaningViewModel>() {
	override val layoutId: Int = R.layout.fragment_cleaning
	override val viewModel: CleaningViewModel by viewModels()
	/**
	 * Its selection callback does nothing, so tapping an in-service row changes no view-model
	 * state.
	 */
	private val inServiceAdapter = CleaningLockerAdapter(
		CleaningLocker.CleanedState.IN_SERVICE, { _, _ -> }
	)
	private val separatorAdapter = SeparatorAdapter()
	/**
	 * These two are built in onViewCreated because the bound reference
	 * viewModel::setLockerSelected reads viewModel, which is not usable before the fragment is
	 * attached.
	 */
	private lateinit var toServiceAdapter: CleaningLockerAdapter
	private lateinit var finishedAdapter: CleaningLockerAdapter
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		toServiceAdapter = CleaningLockerAdapter(
			CleaningLocker.CleanedState.TO_SERVICE,
			viewModel::setLockerSelected
		)
		finishedAdapter = CleaningLockerAdapter(
			CleaningLocker.CleanedState.FINISHED_SERVICE,
			viewModel::setLockerSelected
		)
		//disables the change animation of updated items
		(binding.lockerList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		//set the ConcatAdapter with all of the adapters
		binding.lockerList.adapter = ConcatAdapter(
			inServiceAdapter,
			separatorAdapter,
			toServiceAdapter,
			finishedAdapter
		)

		// Setting every spinner back to position 0 triggers their item-selected listeners when the
		// position actually changes, which pushes the first option into the view model.
		binding.resetText.setOnClickListener { listOf(binding.locationSpinner, binding.sizeSpinner, binding.statusSpinner).forEach { it.setSelection(0) } }
		binding.refreshLayout.setOnRefreshListener { viewModel.reloadData() }

		binding.viewModel = viewModel
		observe(viewModel.inServiceLockers) {
			inServiceAdapter.submitList(it)
		}

		observe(viewModel.toServiceLockers) {
			toServiceAdapter.submitList(it)
		}
		observe(viewModel.finishedLockers) {
			finishedAdapter.submitList(it)
		}
		// The separator shows only while hasBothStates is true.
		observe(viewModel.hasBothStates) {
			separatorAdapter.setSeparatorVisible(it)
		}
		observe(viewModel.filterOpen){
			//constraint set to define the filter row animation
			if (it) {
				val constraint = ConstraintSet()
				constraint.clone(binding.rootLayout)
				//top margin of the closed filter is set to the negative height of filterClosedLayout
				constraint.setMargin(
					R.id.filter_closed,
					ConstraintSet.TOP,
					-binding.filterClosedLayout.height
				)
				val transition = AutoTransition()
				transition.addListener(FilterOpenedListener(constraint, this))
				// beginDelayedTransition must come before applyTo so the move from the old
				// constraints to the new ones is animated; applying first would make the layout
				// jump.
				TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
				constraint.applyTo(binding.rootLayout)
			} else {
				// The closing branch works like the opening one, but on the open filter's bottom
				// margin and with FilterClosedListener.
				val constraint = ConstraintSet()
				constraint.clone(binding.rootLayout)
				//bottom margin of the open filter is reset to 0
				constraint.setMargin(
					R.id.filter_open,
					ConstraintSet.BOTTOM,
					0
				)
				val transition = AutoTransition()
				transition.addListener(FilterClosedListener(constraint, this))
				TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
				constraint.applyTo(binding.rootLayout)
			}
		}
		// Each emission replaces all three spinner adapters and their listeners.
		observe(viewModel.filters) { filters ->
			Logger.log("Locations: ${filters.locations}")
			//one spinner each for locations, sizes and states
			binding.locationSpinner.adapter = SpinnerAdapter(requireContext(), filters.locations) {
				return@SpinnerAdapter it.locationDescription
			}

			binding.sizeSpinner.adapter = SpinnerAdapter(requireContext(), filters.sizes) {
				return@SpinnerAdapter it.description
			}
			binding.statusSpinner.adapter = SpinnerAdapter(requireContext(), filters.statuses) {
				// A status with no description is shown as an empty label; otherwise its string
				// resource is lowercased using the default locale.
				return@SpinnerAdapter if (it.filterDescription == null)
					""
				else
					getString(it.filterDescription).lowercase(Locale.getDefault())
			}
			//a spinner with exactly one option stays disabled
			binding.locationSpinner.isEnabled = filters.locations.size != 1
			// An empty list still leaves its spinner enabled, because only a size of exactly 1
			// disables it.
			binding.sizeSpinner.isEnabled = filters.sizes.size != 1
			binding.statusSpinner.isEnabled = filters.statuses.size != 1

			// Each listener's type argument must match the item type of its spinner's adapter; for
			// example, locations hold LockerAssignment values, which are written into
			// selectedLocation.
			binding.locationSpinner.onItemSelectedListener = SpinnerItemSelectedListener<LockerAssignment> {
				viewModel.setValue(viewModel.selectedLocation, it)
			}
			binding.sizeSpinner.onItemSelectedListener = SpinnerItemSelectedListener<AssignedSlot> {
				viewModel.setValue(viewModel.selectedSize, it)
			}
			binding.statusSpinner.onItemSelectedListener = SpinnerItemSelectedListener<CleaningLocker.CleanedState> {
				viewModel.setValue(viewModel.selectedState, it)
			}
		}

		// The event carries the click listener that runs on Yes, while No uses the shared dismiss
		// listener.
		observe(viewModel.openLockersEvent) { listener ->
			//dialog asks for confirmation before the listener runs
			val builder = MaterialAlertDialogBuilder(requireContext())
			builder.setMessage(resources.getString(R.string.msg_are_you_sure))
			builder.setNegativeButton(
				resources.getString(R.string.action_no), DismissClickListener.DISMISS_LISTENER
			)
			builder.setPositiveButton(
				resources.getString(R.string.action_yes), listener
			)
			builder.show()

		}
		observe(viewModel.toServiceChecked) {
			val constraint = ConstraintSet()
			constraint.clone(binding.rootLayout)
			// For example, true moves the closed filter's top margin to minus the height of
			// filterClosedLayout, and false sets it back to 0.
			constraint.setMargin(
				R.id.filter_closed,
				ConstraintSet.TOP,
				if (!it) 0 else -binding.filterClosedLayout.height
			)
			val transition = AutoTransition()
			transition.addListener(CleaningRefreshListener(this))
			TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
			constraint.applyTo(binding.rootLayout)
		}
		observe(viewModel.refreshing){
			// The swipe indicator only mirrors this value, so it stops spinning only when the view
			// model emits false.
			binding.refreshLayout.isRefreshing = it
		}
	}
}
