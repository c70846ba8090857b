package si.solretro.mymetrakey.ui

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.f_2
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.viewModels
import androidx.navigation.NavController
import base.BaseActivity
import base.DestinationListener
import base.MainActivityObserver
import app.binding.FrameLayoutBinding
import kotlin.jvm.internal.Ref
import si.solretro.mymetrakey.R
import w8.b0_2
import z0.i0_2
import z0.j0_2
import java.util.concurrent.atomic.AtomicInteger

class MainActivity : BaseActivity<FrameLayoutBinding>()
{
    override val layoutId = R.layout.activity_main
    val model: MainViewModel by viewModels()
    lateinit var permissionLauncher: ActivityResultRegistry.a

    companion object
    {
        const val INITIAL_VALUE : Int = 0
    }

    var requestCounter: AtomicInteger = AtomicInteger(INITIAL_VALUE)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // API 30 and up use j0_2, API 23–29 use i0_2, and nothing is called below 23.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (Build.VERSION.SDK_INT >= 30)
                j0_2.a(window, false)
            else
                i0_2.a(window, false);
        }

        // Only a restart from settings registers this listener, with its flag preset to true.
        if (intent.getBooleanExtra("RECREATED_FROM_SETTINGS", false) == true)
        {
            val supportNavController: NavController = e5.e_2.D(this)
            supportNavController.b(DestinationListener(Ref.BooleanRef().also { it.element = true }, supportNavController))
        }

        model.apply {
            // The base URL task runs only when a base URL is stored.
            storage.getBaseUrl()?.let {
                y.a_2.D(y.a_2.z(this), b0_2.b, SetCorrectBaseUrlTask(this, it, null), 2)
            }
        }

        model.loggedInEvent.f(this, MainActivityObserver(this, 0))

        model.lockerDomainEvent.f(this, MainActivityCallbacks(this))
        model.emailLinkEvent.f(this, MainActivityObserver(this, 1))

        // Notifications
        if (Build.VERSION.SDK_INT >= 26) {
            // The id of the channel.
            val channelId = "MAIN_CHANNEL_ID"
            // This id must match the channel used by the messaging service, or its notifications
            // have no channel.
            val name: CharSequence = getString(R.string.msg_notification_channel_name)
            //noinspection WrongConstant
            val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

            channel.description = getString(R.string.msg_notification_channel_description)

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                // Running this on every start is harmless; an existing channel keeps its
                // importance.
                createNotificationChannel(channel)
            }
        }

        // Both blocks lock the same class monitor; JVM locks are reentrant, so the inner lock
        // cannot deadlock.
        val dynamicLinks = synchronized(k6.a_2::class.java) {
            val firebaseApp = k5.e_2.c()
            synchronized(k6.a_2::class.java) {
                firebaseApp.b(k6.a_2::class.java)
            }
        }
        dynamicLinks.a(intent).d(this, MainActivityCallbacks(this))

        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= 33)
        {
            // An increasing suffix keeps each registry key unique.
            permissionLauncher =
                q.d(
                    f_2.j("activity_rq#").append(p.getAndIncrement()).toString(),
                    this,
                    c.c_2(),
                    x.h0_2.u) as ActivityResultRegistry.a

            val notificationManager: NotificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

            val notificationsGranted = if (Build.VERSION.SDK_INT >= 26) notificationManager.areNotificationsEnabled() else true

            // The permission is requested only when notifications are currently disabled.
            if (notificationsGranted == false) {
                permissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
