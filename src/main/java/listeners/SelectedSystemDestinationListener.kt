/*
 * A one-shot navigation listener. It checks every destination change for the Systems screen. The
 * first time that screen is current, it detaches itself and writes the domain into that back-stack
 * entry's SavedStateHandle, where the screen can read it.
 */
package listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.LockerSystemDomain

/**
 * Hands the system whose e-mail link came back to the Systems destination, once it is shown: the
 * system is put into that destination's saved state under "systemDomain".
 */
class SelectedSystemDestinationListener(
    private val navController: NavController,
    private val domain: LockerSystemDomain
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id == R.id.systemsFragment) {
            // Detaching before writing keeps a later return to Systems from writing the same
            // domain again.
            navController.removeOnDestinationChangedListener(this)
            // The entry exists because Systems is the current destination; getBackStackEntry
            // throws IllegalArgumentException for a destination not on the back stack.
            navController.getBackStackEntry(R.id.systemsFragment).savedStateHandle["systemDomain"] = domain
        }
    }
}
