/*
 * Shows each incoming push message as a notification, and sends a refreshed token to the server
 * through the repository. The token is sent only when both a saved token and a base URL are
 * already stored. Uploads run on a main-dispatcher scope built on jobHolder, and any exception is
 * logged rather than rethrown.
 */
package si.solretro.mymetrakey.service

import com.google.firebase.messaging.RemoteMessage
import app.service.HiltMessagingService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import repository.LockerRepository
import app.settings.SettingsStore
import si.solretro.mymetrakey.R
import kotlinx.coroutines.Job
import timber.log.Timber
import kotlin.random.Random

class MySolretroKeyFirebaseMessagingService : HiltMessagingService() {
    @Inject
    lateinit var storage: SettingsStore

    @Inject
    lateinit var service: LockerRepository
    val jobHolder = Job()

    val scope = CoroutineScope(Dispatchers.Main + jobHolder)

    override fun onMessageReceived(message: RemoteMessage) {
        // The channel id must match the one MainActivity registers on API 26 and later; if the
        // message has no notification part, the title and text are null.
        val builder = NotificationCompat.Builder(this, "MAIN_CHANNEL_ID").apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(message.notification?.title)
            setContentText(message.notification?.body)

            setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }

        val notificationManager = NotificationManagerCompat.from(this)
        // A random id gives each message its own notification instead of replacing the previous
        // one.
        val id = Random.nextInt()
        val notification = builder.build()
        notificationManager.notify(id, notification)
    }

    override fun onNewToken(newToken: String) {
        Timber.d("FCM Token: $newToken")
        when {
            // Without a saved token or base URL, the new token is dropped rather than kept for
            // later.
            storage.getToken() == null -> {}
            storage.getBaseUrl() == null -> {}
            else -> {
                scope.launch {
                    try {
                        // updateFCMToken is called inside the coroutine launched on scope.
                        service.updateFCMToken(newToken)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("FCM init")
    }
}
