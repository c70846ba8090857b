package si.solretro.mymetrakey.service

import com.google.firebase.messaging.RemoteMessage
import da.a_2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p0.o_2
import p0.s_2
import repository.LockerRepository
import app.settings.SettingsStore
import si.solretro.mymetrakey.R
import w8.o0
import kotlin.random.Random

class MySolretroKeyFirebaseMessagingService : a_2() {
    @Inject
    lateinit var storage: SettingsStore

    @Inject
    lateinit var service: LockerRepository
    val jobHolder = o0(null)

    val scope = CoroutineScope(Dispatchers.Main + jobHolder)

    /**
     * Builds a notification on MAIN_CHANNEL_ID from the message's title and body, if present.
     */
    override fun d(message: RemoteMessage) {
        val b = o_2(this, "MAIN_CHANNEL_ID").apply {
            s.icon = R.mipmap.ic_launcher
            d(message.M0()?.a)
            c(message.M0()?.b)

            j = 0
        }

        val notificationManager = s_2(this)
        // A random id keeps successive messages from replacing each other, though ids can collide.
        val id = Random.nextInt()
        val notification = b.a()
        val extras = notification.extras
        // Side-channel notifications are handed to the compat side-channel service
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            val task = s_2.a_2(packageName, id, notification)
            // The shared side channel is created lazily under the lock, so only one instance
            // exists.
            synchronized(s_2.f) {
                if (s_2.g == null) {
                    s_2.g = s_2.c_2(applicationContext)
                }
                s_2.g.b.obtainMessage(0, task).sendToTarget()
            }
            // Once handed to the side channel, any direct notification with this id is removed.
            notificationManager.b.cancel(null, id)
        } else {
            notificationManager.b.notify(null, id, notification)
        }
    }

    /**
     * The new token is sent only when both a stored token and a base URL exist. Send failures are
     * logged, not rethrown.
     */
    override fun e(newToken: String) {
        ya.a_2.d("FCM Token: $newToken")
        when {
            storage.getToken() == null -> {}
            storage.getBaseUrl() == null -> {}
            else -> {
                scope.launch {
                    try {
                        service.updateFirebaseToken(newToken)
                    } catch (e: Exception) {
                        ya.a_2.b(e)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ya.a_2.d("FCM init")
    }
}
