/*
 * Every change navigates MainActivity's host to My lockers through the global action, and the
 * value matters only for kind 1.
 */
package base

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.ui.MainActivity

/**
 * MainActivity's observer of two events that both lead to My lockers: kind 0 is the logged-in
 * event, kind 1 the e-mail link event, whose continue URL My lockers sends on as the activation URL.
 */
class MainActivityObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kind 0 always sends a null activationUrl. Kind 1 uses the value as the URL, and a null
        // value passes through as null.
        val activationUrl = if (kind == 1) value as String? else null
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_global_to_myLockersFragment, bundleOf("activationUrl" to activationUrl))
    }
}
