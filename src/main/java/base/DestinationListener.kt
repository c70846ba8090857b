/*
 * Watches navigation for a pending return to Settings. The flag lives in a shared BooleanRef, so
 * its creator sets it and this listener clears it.
 */
package base

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlin.jvm.internal.Ref
import si.solretro.mymetrakey.R

/**
 * After the activity is recreated from Settings (a new language), shows Settings again on the first
 * destination, once.
 */
class DestinationListener(
    private val showSettings: Ref.BooleanRef,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Clearing the flag before navigate keeps this to one redirect: the change that this
        // navigate causes finds the flag false. Landing on Settings directly needs no redirect.
        if (showSettings.element && destination.id != R.id.settingsFragment) {
            showSettings.element = false
            navController.navigate(R.id.settingsFragment)
        }
    }
}
