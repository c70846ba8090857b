/*
 * Hands intents to the messaging service the way FCM delivers them, through Robolectric's service
 * controller, and checks the effects: a notification for a message, a token upload for a new
 * token. deliver settles the app after each start so the service's posted work runs before the
 * assertions.
 */
package si.solretro.mymetrakey.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import si.solretro.mymetrakey.AppDriver

/** Push messages reach the messaging service as FCM delivers them. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun deliver(intent: Intent) {
        Robolectric.buildService(MySolretroKeyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        app.settle()
    }

    @Test
    fun messageShowsANotificationOnTheMainChannel() {
        app.launch()
        deliver(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.title", "Locker 3").putExtra("gcm.n.body", "Your locker expires soon"))

        val manager = app.context.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("MAIN_CHANNEL_ID", notification.channelId)
        assertEquals("Locker 3", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Your locker expires soon", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The channel must also be registered with the manager, not only named by the
        // notification.
        assertTrue(manager.getNotificationChannel("MAIN_CHANNEL_ID") != null)
    }

    @Test
    fun newTokenIsUploadedOnlyForALoggedInUserOfASystem() {
        val prefs = app.context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE)
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        assertTrue(app.server.requests.isEmpty())

        // A stored session token and base URL make the user count as logged in on a system.
        prefs.edit().putString("token", "session").putString("baseurl", app.address).commit()
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"))
        // The upload is asynchronous, so the test waits for a PUT ending in fcm-token rather than
        // checking at once.
        assertTrue(app.waitUntil { app.server.requests.any { it.method == "PUT" && it.path.endsWith("/fcm-token") } })
    }
}
