/*
 * Provides a base fragment that inflates a data-binding layout, wires it to a view model and adds
 * a shared toast view to the layout. onCreateView first registers observers for the view model's
 * navigation, error and loading events, then inflates the layout, styles the system bars according
 * to lightStatusBar and adds the toast to the root. Navigation events drive the NavController,
 * error events go through showToast, and loading events update a request counter kept on
 * MainActivity that controls its progress overlay. showToast shows a message, then fades it out,
 * and ToastHideListener hides it when the fade ends.
 */
package si.solretro.mymetrakey.ui.base

import android.animation.ValueAnimator
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController

import app.binding.ToastMessageBinding

import result.ActionResult
import result.ErrorMessageResult
import result.ErrorResourceResult
import result.ErrorTextResult
import result.QuantityResult
import result.ToastEvent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import si.solretro.mymetrakey.ui.MainActivity
import si.solretro.mymetrakey.utils.toPx

import timber.log.Timber

/**
 * Subclasses supply layoutId and viewModel, and the layout's root must be a ConstraintLayout,
 * because onCreateView casts binding.root to one.
 */
abstract class BindingFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    /**
     * Layout of Fragment.
     */
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    /**
     * Assigned in onCreateView and read by showToast and ToastHideListener, so a toast can only be
     * shown once the view exists.
     */
    lateinit var toastBinding: ToastMessageBinding

    /**
     * View model of fragment.
     */
    abstract val viewModel: VM

    /**
     * Read only in onCreateView, so a subclass must set it before the view is created; it chooses
     * edge-to-edge drawing with dark status bar icons or clears the light flags.
     */
    var lightStatusBar = true

    /**
     * Registers the view model observers, inflates [layoutId], styles the system bars and adds the toast view
     * to the root layout.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Handle navigation event.
        viewModel.navigationEvent.observe { event ->
            when (event) {
                is ActionResult.ActionResultNavigation ->
                    findNavController().navigate(event.destination)
                is ActionResult.ActionResultNone ->
                    findNavController().navigateUp()
                is ActionResult.ActionResultFragmentResult -> {
                    // The result is posted before navigating up, so the destination below can pick
                    // it up under requestKey when it resumes.
                    setFragmentResult(
                        event.requestKey,
                        event.bundle
                    )
                    findNavController().navigateUp()
                }
            }
        }

        // Handle error event.
        viewModel.errorMessage.observe { showToast(it) }

        // Handle loading state.
        viewModel.loading.observe {
            (activity as? MainActivity)?.let { activity ->

                Timber.d("Progress indicator: $it")
                // The counter lives on the activity, so loading from several fragments adds up:
                // two true events give 2, one false gives 1, and the overlay stays visible until
                // the count reaches 0.
                if (it) {
                    activity.requestCounter.getAndIncrement()
                } else {
                    // This guard keeps an unmatched false event from pushing the count below zero.
                    if (activity.requestCounter.get() > 0) {
                        activity.requestCounter.getAndDecrement()
                    }
                }
                Timber.d("Progress indicator counter: ${activity.requestCounter.get()}")
                activity.binding.frameLayout.visibility =
                    if (activity.requestCounter.get() > 0) View.VISIBLE else View.GONE
            }
        }

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this

        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            val activity = requireActivity()
            if (lightStatusBar) {
                // The window then draws behind the system bars, and the insets listener below pads
                // the root so content stays clear of the navigation bar.
                WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

                if (VERSION.SDK_INT >= VERSION_CODES.R) {
                    activity.window
                        ?.insetsController
                        ?.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                } else {
                    activity.window?.apply {
                        if (VERSION.SDK_INT >= VERSION_CODES.O) {
                            // OR-ing keeps the other flags already set; the light navigation bar
                            // flag is only set from API O.
                            decorView?.systemUiVisibility =
                                decorView.systemUiVisibility or
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        } else {
                            decorView?.systemUiVisibility =
                                decorView.systemUiVisibility or
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                }
            } else {
                activity.window?.apply {
                    if (VERSION.SDK_INT >= VERSION_CODES.R) {
                        insetsController?.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    } else if (VERSION.SDK_INT >= VERSION_CODES.O) {
                        // AND with the inverted flags clears only the light status and navigation
                        // bits and leaves every other flag as it was.
                        decorView?.systemUiVisibility =
                            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    } else {
                        decorView?.systemUiVisibility =
                            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
            }
        }
        if (lightStatusBar && VERSION.SDK_INT >= VERSION_CODES.M) {
            // Only the bottom padding is updated, so content still reaches up under the status
            // bar.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)

                insets
            }
        }

        (binding.root as ConstraintLayout).let { layout ->
            toastBinding = ToastMessageBinding.inflate(layoutInflater)
            // The view is added before clone so that the cloned ConstraintSet already contains the
            // toast's id.
            layout.addView(toastBinding.root)
            ConstraintSet().apply {
                clone(layout)
                // MATCH_CONSTRAINT together with the start and end connections makes the toast
                // fill the width between its margins.
                constrainWidth(toastBinding.root.id, ConstraintSet.MATCH_CONSTRAINT)
                constrainHeight(toastBinding.root.id, ConstraintSet.WRAP_CONTENT)
                connect(
                    toastBinding.root.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                connect(
                    toastBinding.root.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    toastBinding.root.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                // The toast sits 24 units from each side and 80 above the bottom edge, after toPx
                // converts each value.
                setMargin(toastBinding.root.id, ConstraintSet.START, 24.toPx())
                setMargin(toastBinding.root.id, ConstraintSet.END, 24.toPx())
                setMargin(toastBinding.root.id, ConstraintSet.BOTTOM, 80.toPx())
                (toastBinding.root as LinearLayout).let { root ->
                    ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets -> insets }
                }
                // applyTo writes the constraints back to the layout, including the layout's own
                // children that clone captured.
                applyTo(layout)
            }
        }
        return binding.root
    }

    /**
     * Only ErrorResourceResult and ErrorTextResult count as errors, so an ErrorMessageResult is
     * shown with the non-error style even though it also reads a string resource.
     */
    fun showToast(toastEvent: ToastEvent) {
        val isError = toastEvent is ErrorResourceResult || toastEvent is ErrorTextResult
        val message = when (toastEvent) {
            is QuantityResult -> resources.getQuantityString(
                toastEvent.pluralId,
                toastEvent.quantity,
                toastEvent.quantity
            )

            is ErrorMessageResult -> getString(toastEvent.resId)
            is ErrorResourceResult -> getString(toastEvent.resId)
            is ErrorTextResult -> toastEvent.text
        }
        toastBinding.setMessage(message)
        toastBinding.setIsError(isError)
        // Alpha is reset to 1 so a toast shown while an earlier one is fading appears fully
        // opaque.
        toastBinding.root.apply {
            visibility = View.VISIBLE
            alpha = 1f
        }

        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // The toast stays fully visible for 2000 ms, then fades from alpha 1 to 0 over 1000
            // ms.
            delay(2000)
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 1000
                start()
                addUpdateListener {
                    toastBinding.root.alpha = it.animatedValue as Float
                }
                // When the fade ends, the listener sets the toast to GONE, so at alpha 0 it takes
                // no layout space.
                addListener(ToastHideListener(this@BindingFragment))
            }
        }
    }

    /**
     * Observe variant that uses viewLifecycleOwner.
     */
    fun <T> LiveData<T>.observe(block: (T) -> Unit) {
        // Bound to the view's lifecycle, so observers are removed when the view is destroyed, and
        // a recreated view registers fresh ones in onCreateView.
        observe(viewLifecycleOwner, Observer { block(it) })
    }

    /**
     * The member extension above compiles to the same JVM signature, observe(LiveData, Function1),
     * so this function needs its own JVM name.
     */
    @JvmName("observeLiveData")
    fun <T> observe(liveData: LiveData<T>, block: (T) -> Unit) = liveData.observe(block)

    /**
     * The toolbar home button is passed on as a back press; other items return false so they can
     * be handled elsewhere.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed(); true
            }

            else -> false
        }
    }

    /**
     * Safe onCreate method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments get a copy of themselves nested under "BUNDLE_ARGS", where the view
        // model's navArgs reads them from its SavedStateHandle.
        arguments?.let {
            // Bundle(it) copies the entries present at this point, so the nested copy does not
            // contain itself.
            it.putBundle("BUNDLE_ARGS", Bundle(it))
        }
        super.onCreate(
            savedInstanceState
        )
    }

    companion object {
        const val NO_ID = 0
    }

}
