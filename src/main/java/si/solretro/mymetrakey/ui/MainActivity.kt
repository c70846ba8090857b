/*
 * Hosts the app's navigation and does all of its startup wiring in onCreate. It sets up
 * edge-to-edge drawing, a destination listener when the activity is recreated from settings, and
 * the saved base URL. It also adds observers on three view-model events, the notification channel
 * that the messaging service posts to, dynamic-link handling and, on API 33 and later, the
 * notification permission request. MainActivityCallbacks serves both the locker-domain observer
 * and the dynamic-link success listener. The two MainActivityObserver instances differ only by the
 * 0 or 1 passed in.
 */
package si.solretro.mymetrakey.ui

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import base.BaseActivity
import base.DestinationListener
import base.MainActivityObserver
import app.binding.FrameLayoutBinding
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlin.jvm.internal.Ref
import si.solretro.mymetrakey.R
import java.util.concurrent.atomic.AtomicInteger

class MainActivity : BaseActivity<FrameLayoutBinding>()
{
    override val layoutId = R.layout.activity_main
    val model: MainViewModel by viewModels()
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    companion object
    {
        const val INITIAL_VALUE : Int = 0
    }

    var requestCounter: AtomicInteger = AtomicInteger(INITIAL_VALUE)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Content is drawn behind the system bars from API 23 on; nothing is called below 23.
        if (Build.VERSION.SDK_INT >= 23)
        {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        // A missing extra counts as false, so the listener is added only when the restart
        // explicitly sets this flag.
        if (intent.getBooleanExtra("RECREATED_FROM_SETTINGS", false) == true)
        {
            val supportNavController: NavController = findNavController(R.id.nav_host_fragment)
            // The listener gets a Ref whose element is already true, and the flag is shared with
            // it through that Ref.
            supportNavController.addOnDestinationChangedListener(DestinationListener(Ref.BooleanRef().also { it.element = true }, supportNavController))
        }

        model.apply {
            // With no stored base URL, setCorrectBaseUrl is not called.
            settings.getBaseUrl()?.let {
                setCorrectBaseUrl(it)
            }
        }

        model.loggedInEvent.observe(this, MainActivityObserver(this, 0))

        model.lockerDomainEvent.observe(this, MainActivityCallbacks(this))
        model.emailLinkEvent.observe(this, MainActivityObserver(this, 1))

        // Notifications
        if (Build.VERSION.SDK_INT >= 26) {
            // The id of the channel.
            val channelId = "MAIN_CHANNEL_ID"
            // Creating a channel whose id already exists only updates its name and description, so
            // running this on every onCreate still leaves a single channel.
            val name: CharSequence = getString(R.string.msg_notification_channel_name)
            //noinspection WrongConstant
            val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

            channel.description = getString(R.string.msg_notification_channel_description)

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                createNotificationChannel(channel)
            }
        }

        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        // Because the listener is registered with the activity, it is removed when the activity
        // stops, even if the link has not yet resolved.
        dynamicLinks.getDynamicLink(intent).addOnSuccessListener(this, MainActivityCallbacks(this))

        if (Build.VERSION.SDK_INT >= 33)
        {
            // The result is not used: the request is only made so that notifications can show.
            permissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

            val notificationManager: NotificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

            // Inside this API 33 branch, the API 26 check is always true, so the value is simply
            // areNotificationsEnabled().
            val notificationsGranted = if (Build.VERSION.SDK_INT >= 26) notificationManager.areNotificationsEnabled() else true

            if (notificationsGranted == false) {
                // The permission is requested only while notifications are disabled, so a user who
                // has enabled them is not prompted again.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
