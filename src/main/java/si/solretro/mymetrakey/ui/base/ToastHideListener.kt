/*
 * Hides the fragment's toast view once its fade-out animation ends, so the toast no longer takes
 * layout space.
 */
package si.solretro.mymetrakey.ui.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ToastHideListener(
    private val fragment: BindingFragment<*, *>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.toastBinding.root.visibility = View.GONE
    }
}
