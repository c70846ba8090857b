/*
 * Shows the user's lockers in a vertical list and connects the screen's views to
 * MyLockersViewModel, which supplies the list, loading and permission state, and one-off events
 * that this fragment turns into dialogs. Adding a locker is a two-step choice: a location dialog
 * writes viewModel.selectedAssignment, then a size dialog writes viewModel.selectedSlot, and the
 * listener objects handed the fragment act on those fields. A fragment result under "request_key"
 * clears both selections and restarts the add flow from a scanned location id. The companion
 * extension places the empty-state icon in whatever space the list items leave free.
 */
package si.solretro.mymetrakey.ui.home.mylockers

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.MyLockersBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.lockers.AllowLocationPermissionListener
import lockers.CancelDialogListener
import lockers.CancelSelectionListener
import lockers.ConfirmSelectionListener
import app.lockers.DenyLocationPermissionListener
import app.lockers.DismissDialogListener
import app.lockers.HiltBindingFragment
import app.lockers.LockerListAdapter
import lockers.LockersLayoutListener
import lockers.SelectItemListener
import result.ActionResult
import si.solretro.mymetrakey.R

class MyLockersFragment : HiltBindingFragment<MyLockersBinding, MyLockersViewModel>() {
    override val viewModel: MyLockersViewModel by viewModels()
    override val layoutId: Int = R.layout.fragment_my_lockers
    @JvmField var scanQrRequested = false

    /**
     * The menu starts enabled here; each lockersState emission then turns it on or off from
     * hasServiceModePermission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.service, menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the user data is reloaded each time the screen comes back into
        // view.
        viewModel.getUserInfo(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_service -> {
                // Service navigation goes through the view model's navigationEvent instead of
                // calling the NavController directly.
                viewModel.setValue(
                    viewModel.navigationEvent,
                    ActionResult.ActionResultNavigation(
                        ActionOnlyNavDirections(R.id.action_myLockersFragment_to_cleaningFragment)
                    )
                )
                // Returning true consumes the click; any other item falls through to super.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val topAppBar = binding.toolbarBinding.toolbar
        (activity as? AppCompatActivity)?.apply {
            // Setting the support action bar makes the options menu inflate into this toolbar; the
            // null title leaves the toolbar without title text.
            setSupportActionBar(topAppBar)
            setTitle(null)
        }
        // Settings open from the toolbar's navigation button.
        binding.toolbarBinding.setNavigationIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_settings))
        binding.toolbarBinding.setNavigationClickListener { findNavController().navigate(R.id.settingsFragment) }
        topAppBar.navigationContentDescription = getString(R.string.title_settings)

        // The listener receives the fragment as well as the list, so it can reach the fragment
        // once the list has been laid out.
        binding.lockersList.viewTreeObserver.addOnGlobalLayoutListener(
            LockersLayoutListener(
                binding.lockersList,
                this
            )
        )
        (binding.lockersList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations are turned off on the line above so items updated in place are redrawn
        // without a crossfade.
        binding.lockersList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.lockersList.adapter =
            LockerListAdapter(viewModel.lockerActions)

        binding.refreshLayout.setOnRefreshListener(MyLockersFragmentCallbacks(this))
        binding.addButton.setOnClickListener(DenyLocationPermissionListener(this))
        binding.emptyIcon.setOnClickListener(AllowLocationPermissionListener(this))
        binding.setViewModel(viewModel)
        setFragmentResultListener("request_key") { _, bundle ->
            val locationId = bundle.getInt("locationid")
            // Both earlier selections are cleared so a QR-started flow does not reuse a location
            // or size picked before.
            viewModel.selectedAssignment = null
            viewModel.selectedSlot = null
            viewModel.startAddLockerFlowFromQrCode(locationId)
        }
        // Each emission submits a new list copy and updates the menu; the icon is repositioned
        // only when the list already has a height, because the calculation depends on
        // lockersList.height.
        viewModel.lockersState
            .observe {
                (binding.lockersList.adapter as LockerListAdapter)
                    .submitList(it.lockerList.toMutableList())
                if (binding.lockersList.height > 0) {
                    updateButtonPosition(it.lockerList.size)
                }
                setHasOptionsMenu(it.hasServiceModePermission)
            }
        viewModel.lockerListEvent.observe {
            // The first entry is preselected to match checked index 0 in the dialog, so the event
            // list must hold at least one entry.
            viewModel.selectedAssignment = it[0]
            val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(resources.getString(R.string.title_location))
                setNegativeButton(
                    resources.getString(R.string.action_cancel),
                    CancelSelectionListener(this@MyLockersFragment, 0)
                )
                setPositiveButton(
                    resources.getString(R.string.action_ok),
                    ConfirmSelectionListener(this@MyLockersFragment, 0)
                )
                val options = it.map { it.displayName() }.toTypedArray()
                setSingleChoiceItems(
                    options,
                    0,
                    SelectItemListener(this@MyLockersFragment, it, 0)
                )
                setOnCancelListener(CancelDialogListener(this@MyLockersFragment, 0))
            }
            dialog.show()
        }

        viewModel.lockerChoicesEvent.observe {
            // Same pattern as the location dialog: the first slot is preselected and the listeners
            // are tagged with 1.
            viewModel.selectedSlot = it[0]

            val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(resources.getString(R.string.title_size))
                setNegativeButton(
                    resources.getString(R.string.action_cancel),
                    CancelSelectionListener(this@MyLockersFragment, 1)
                )
                setPositiveButton(
                    resources.getString(R.string.action_ok),
                    ConfirmSelectionListener(this@MyLockersFragment, 1)
                )
                val options = it.map { it.displayName() }.toTypedArray()
                setSingleChoiceItems(
                    options,
                    0,
                    SelectItemListener(this@MyLockersFragment, it, 1)
                )
                setOnCancelListener(CancelDialogListener(this@MyLockersFragment, 1))
            }
            dialog.show()
        }

        // The event carries a function, which runs only when the user taps Yes; No goes to the
        // shared dismiss listener.
        viewModel.permissionEvent.observe { listener ->
            val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(resources.getString(R.string.msg_are_you_sure))
                setNegativeButton(
                    resources.getString(R.string.action_no),
                    DismissDialogListener.myLockersDismiss
                )
                setPositiveButton(
                    resources.getString(R.string.action_yes),
                    { _, _ -> listener() }
                )
            }
            dialog.show()
        }
        viewModel.loadingState.observe {
            // The pull-to-refresh spinner follows loadingState, whichever action started the
            // loading.
            binding.refreshLayout.isRefreshing = it
        }
    }

    /**
     * Registered while the fragment's properties are initialised, which meets the Activity Result
     * API rule that launchers be registered before the fragment is started; the granted Boolean
     * goes to a MyLockersFragmentCallbacks instance.
     */
    @JvmField val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MyLockersFragmentCallbacks(this) as ActivityResultCallback<Boolean>
    )

    companion object {
        const val DEFAULT_VALUE = 0
        // Worked example with items 72px tall and margins of 8px and 8px: each item takes 88px, so
        // size 3 gives totalHeight 264. With a 1000px list and a 100px icon, 736px stay free,
        // which is at least 150, so the icon is shown. With a 56px app bar, y = 56 + 368 + 264 −
        // 50 = 638. The icon is hidden when the free space is under 1.5 icon heights.
        fun MyLockersFragment.updateButtonPosition(size: Int) {
            if (size > 0) {
                val lockerItemHeight = resources.getDimension(R.dimen.locker_item_height)
                val lockerItemMarginTop = resources.getDimension(R.dimen.locker_item_margin_top)
                val lockerItemMarginBottom =
                    resources.getDimension(R.dimen.locker_item_margin_bottom)
                val totalHeight =
                    size * (lockerItemHeight + lockerItemMarginTop + lockerItemMarginBottom)
                // not enough space below the list for the icon
                if (binding.lockersList.height - totalHeight < (binding.emptyIcon.height * 1.5f)) {
                    // we hide the icon
                    binding.emptyIcon.visibility = View.GONE
                } else {
                    // we show the icon
                    binding.emptyIcon.visibility = View.VISIBLE
                    // we center it in the free space below the list
                    binding.emptyIcon.y = binding.toolbarBinding.appBar.height + ((binding.lockersList.height - totalHeight) / 2) + (totalHeight) - (binding.emptyIcon.height / 2)
                }
            } else {
                // we show the icon
                binding.emptyIcon.visibility = View.VISIBLE
                // With no lockers the icon is centred on the whole list area below the app bar;
                // the Int divisions round down, so for a 1001px list the term is 500.
                binding.emptyIcon.y = binding.toolbarBinding.appBar.height.toFloat() + (binding.lockersList.height / 2) - (binding.emptyIcon.height / 2)
            }
            // Requests a redraw after the visibility and position changes.
            binding.emptyIcon.invalidate()
        }
    }
}
