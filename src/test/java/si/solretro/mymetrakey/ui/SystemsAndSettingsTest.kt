/*
 * Registers one user on two servers, the driver's own and other, and walks the Systems and
 * Settings screens: activating a system, refusing a switch to a server that is down, removing and
 * deleting systems, editing the e-mail, and the settings switches and language. registeredOnBoth
 * signs up on both through raw HTTP, stores both systems with the first selected and only then
 * launches. Assertions check the screen and the stored state alike, through store and
 * app.storedSystems.
 */
package si.solretro.mymetrakey.ui

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.settings.SharedPrefsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import si.solretro.mymetrakey.AppDriver
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.LockerSystem
import si.solretro.mymetrakey.stubserver.LockerServerStub
import si.solretro.mymetrakey.utils.AppLanguage
import java.net.HttpURLConnection
import java.net.URL

/** Systems and Settings as a user meets them, with one user registered on two locker systems. */
@RunWith(RobolectricTestRunner::class)
class SystemsAndSettingsTest {
    private val app = AppDriver()
    /**
     * A second server on a free port; stop shuts it down as well.
     */
    private val other = LockerServerStub(0)
    private val email = "user@example.com"
    private val store = SharedPrefsSettings(app.context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE), app.systemDao)
    private val first = app.address
    /**
     * Written with a trailing slash, the form the system records hold.
     */
    private val second = "http://127.0.0.1:${other.port()}/"

    @After
    fun stop() {
        app.stop()
        other.stop()
    }

    /** Registered and confirmed on both systems, the first one active; the app keeps one token for both. */
    private fun registeredOnBoth() {
        signUp(other)
        // Each signUp stores its token, so the last one, which belongs to the first system, is the
        // one kept.
        signUp(app.server)
        store.setEmail(email)
        store.setBaseUrl(first)
        // Room is kept off the main thread.
        io { store.refreshLockerSystem(LockerSystem("First", first, email, true)) }
        io { store.refreshLockerSystem(LockerSystem("Second", second, email, false)) }
        app.launch()
    }

    private fun signUp(server: LockerServerStub) {
        val base = "http://127.0.0.1:${server.port()}"
        // A raw HTTP helper; bodies of failed responses are read from errorStream, so a refusal
        // comes back as text instead of throwing.
        fun call(method: String, path: String, body: String, vararg headers: Pair<String, String>) =
            (URL(base + path).openConnection() as HttpURLConnection).run {
                requestMethod = method
                headers.forEach { setRequestProperty(it.first, it.second) }
                if (body.isNotEmpty()) { doOutput = true; outputStream.write(body.toByteArray()) }
                (if (responseCode < 400) inputStream else errorStream).reader().readText()
            }
        // The store's device token is the one the app will present, so the server sees the same
        // device.
        val device = store.getDeviceToken()
        call("POST", "/api/users?api-version=2", """{"Email":"$email","DeviceToken":"$device"}""", "Content-Type" to "application/json")
        val login = call("POST", "/oauth2/token?api-version=2", "grant_type=password", "Email" to email, "DeviceToken" to device,
            "Content-Type" to "application/x-www-form-urlencoded")
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(login)!!.groupValues[1]
        call("POST", "/api/users/me/confirmation?api-version=2", "", "Authorization" to "Bearer $token")
        // The mailed link is a full URL; stripping base gives the path call expects, and fetching
        // it confirms the account.
        call("GET", server.mail[email]!!.removePrefix(base), "")
        store.setToken(token)
    }

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun systems() = app.storedSystems()

    /**
     * Exactly one system must be selected; single throws otherwise.
     */
    private fun selected() = systems().single { it.isSelected }.baseUrl

    /** A view of the Systems row that shows [address]. */
    private fun <T : View> row(address: String, id: Int): T {
        val list = app.view<RecyclerView>(R.id.rv_lockers)
        val item = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_system_address).text == address }
        return item.findViewById(id)
    }

    private fun showsMessage(text: String) = app.waitUntil { text in app.texts() }

    private fun openSystems() {
        app.activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_to_systemsFragment)
        // Not asserted here; a missing row makes the later row lookup fail instead.
        app.waitUntil { app.destination == R.id.systemsFragment && app.view<RecyclerView>(R.id.rv_lockers).childCount == 2 }
    }

    private fun answerYes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.settle()
    }

    @Test
    fun settingsLeadToSystemsWhereTheUserSwitchesAndRemovesSystems() {
        registeredOnBoth()
        app.activity.findNavController(R.id.nav_host_fragment).navigate(R.id.settingsFragment)
        app.settle()
        val edit = app.view<TextView>(R.id.tv_edit_systems)
        (edit.text as Spanned).getSpans(0, edit.length(), ClickableSpan::class.java).single().onClick(edit)
        assertTrue(app.waitUntil { app.destination == R.id.systemsFragment && app.texts().containsAll(listOf(first, second)) })

        // Activation shows both in the selected record and in the store's base URL.
        row<View>(second, R.id.rb_enabled).performClick()
        assertTrue(showsMessage("System activated"))
        assertEquals(second, selected())
        assertEquals(second, store.getBaseUrl())

        // the first system's server is down: the switch is refused and the second one stays active
        app.server.stop()
        row<View>(first, R.id.rb_enabled).performClick()
        assertTrue(showsMessage("This system is not active"))
        assertEquals(second, selected())
        assertEquals(second, store.getBaseUrl())

        // remove mode checks the first inactive system; removing asks first (confirm operations is on)
        app.click(R.id.ll_remove)
        assertTrue(row<android.widget.CheckBox>(first, R.id.cb_remove).isChecked)
        app.click(R.id.btn_remove_systems)
        answerYes()
        assertTrue(showsMessage("System removed"))
        assertEquals(listOf(second), systems().map { it.baseUrl })
    }

    @Test
    fun editTheEmailThenDeleteOneSystemAndThenTheLast() {
        registeredOnBoth()
        openSystems()

        row<View>(second, R.id.edit_area).performClick()
        assertTrue(app.waitUntil { app.destination == R.id.editSystemFragment })
        app.type(R.id.et_email, "new@example.com")
        app.click(R.id.btn_save)
        assertTrue(app.waitUntil { app.destination == R.id.checkEmailFragment })
        // Saving stores the new e-mail at once and has the second server mail a link to it, while
        // the active address stays the first.
        assertEquals("new@example.com", systems().single { it.baseUrl == second }.email)
        assertTrue(other.mail.containsKey("new@example.com"))
        assertEquals(first, store.getBaseUrl())

        // Passing false for inclusive keeps Systems on the stack and returns to it; the wait below
        // is for both rows to be back.
        app.activity.findNavController(R.id.nav_host_fragment).popBackStack(R.id.systemsFragment, false)
        app.waitUntil { app.activity.findViewById<RecyclerView?>(R.id.rv_lockers)?.childCount == 2 }
        row<View>(second, R.id.tv_delete_system).performClick()
        assertTrue(app.waitUntil { app.destination == R.id.deleteSystemFragment })
        // The typed word is the confirmation the delete screen asks for.
        app.type(R.id.et_delete_confirm, "delete")
        app.click(R.id.btn_delete)
        assertTrue(app.waitUntil { app.destination == R.id.deleteSuccessFragment })
        // The account deletion went to the second system's server, not to the active one.
        assertTrue(other.requests.any { it.method == "DELETE" && it.path == "/api/users/me" })
        app.click(R.id.btn_done)
        assertTrue(app.waitUntil { app.destination == R.id.systemsFragment })
        assertEquals(listOf(first), systems().map { it.baseUrl })

        // deleting the only system signs the user out
        assertTrue(app.waitUntil { app.view<RecyclerView>(R.id.rv_lockers).childCount == 1 })
        row<View>(first, R.id.tv_delete_system).performClick()
        app.waitUntil { app.destination == R.id.deleteSystemFragment }
        app.type(R.id.et_delete_confirm, "delete")
        app.click(R.id.btn_delete)
        assertTrue(app.waitUntil { app.destination == R.id.deleteSuccessFragment })
        app.click(R.id.btn_done)
        assertTrue(app.waitUntil { app.destination == R.id.chooseRegisterMethodFragment })
        assertNull(store.getToken())
        assertTrue(systems().isEmpty())
    }

    @Test
    fun settingsSwitchesAreStoredAndTheChosenLanguageRecreatesTheActivity() {
        registeredOnBoth()
        app.activity.findNavController(R.id.nav_host_fragment).navigate(R.id.settingsFragment)
        app.settle()

        // Tapping the label toggles the switch, as the message and the unchecked switch show.
        app.click(R.id.tv_notifications)
        assertTrue(showsMessage("Notifications are off"))
        assertFalse(store.isReceivePush())
        assertFalse(app.view<android.widget.CompoundButton>(R.id.sw_notifications).isChecked)

        app.click(R.id.sw_confirmations)
        assertTrue(showsMessage("Operations are no longer confirmed"))
        assertFalse(store.isConfirmOperations())
        assertFalse(app.view<android.widget.CompoundButton>(R.id.sw_confirmations).isChecked)

        // Robolectric keeps the ActivityController in the shadow's field named controller; it is
        // taken before the change so the recreated activity can be reached afterwards.
        val controller = ReflectionHelpers.getField<ActivityController<MainActivity>>(org.robolectric.Shadows.shadowOf(app.activity), "controller")
        app.click(R.id.tv_language_value)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, AppLanguage.GERMAN.ordinal, 0)
        app.settle()
        assertEquals(AppLanguage.GERMAN, store.getLanguage())
        val recreated = controller.get()
        assertTrue(recreated !== app.activity)
        // The driver is pointed at the new activity, so later lookups do not search the destroyed
        // one.
        app.activity = recreated
        // "Deutsch" in the value shows that the recreated screen reads the new language.
        assertTrue(app.waitUntil { app.destination == R.id.settingsFragment && app.view<TextView>(R.id.tv_language_value).text == "Deutsch" })
    }
}
