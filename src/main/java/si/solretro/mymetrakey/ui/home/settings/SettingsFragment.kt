/*
 * Settings screen fragment that binds SettingsViewModel to its layout and reacts to two of its
 * events. A language change marks the activity's intent and recreates the activity. A
 * notifications toggle enables or disables the push messaging service component, then starts or
 * stops that service.
 */
package si.solretro.mymetrakey.ui.home.settings

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.SettingsBinding
import settings.BackClickListener
import base.BaseFragment
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.service.MySolretroKeyFirebaseMessagingService

class SettingsFragment : BaseFragment<SettingsBinding, SettingsViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_settings
    override val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        binding.setClickListener(BackClickListener(this, 0))

        // This fires after setLanguage has saved the new language. The extra goes on the
        // activity's own intent, which recreate() keeps, so the rebuilt activity can tell it was
        // restarted from this screen.
        observe(viewModel.navigateEvent) {
            requireActivity().apply {
                intent.putExtra("RECREATED_FROM_SETTINGS", true)
                recreate()
            }
        }

        // isEnabled is the value toggleNotifications has already saved. DONT_KILL_APP keeps the
        // app process running while the component state changes.
        observe(viewModel.notificationsToggleEvent) { isEnabled ->
            val context = requireContext()
            // Enable or disable the push messaging service component
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, MySolretroKeyFirebaseMessagingService::class.java),
                (if (isEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED),
                PackageManager.DONT_KILL_APP
            )
            // The service is started or stopped only after its component state has been set.
            val intent = Intent(context, MySolretroKeyFirebaseMessagingService::class.java)
            if (isEnabled) context.startService(intent) else context.stopService(intent)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
