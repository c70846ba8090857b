/*
 * Builds a guest's lockers in each service state by calling LockerServerStub's HTTP API directly,
 * signs a service user into the app, and drives the Cleaning screen: filtering by location and
 * status, selecting lockers and opening them with and without a confirmation dialog. call and
 * states bypass the app so the test can create data and read the server's true states. rows reads
 * only the RecyclerView's attached children, and the tall screen from the qualifiers keeps every
 * row attached.
 */
package si.solretro.mymetrakey.ui

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.settings.SharedPrefsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import si.solretro.mymetrakey.AppDriver
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.LockerSystem
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The Cleaning screen of a service user; a guest's lockers wait for, are in or are done with service. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CleaningTest {
    private val staff = "staff@example.com"
    /**
     * The driver is given the staff address; the server's staff set, which this test later edits,
     * decides who may open lockers.
     */
    private val app = AppDriver(staff)
    private val store = SharedPrefsSettings(
        app.context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE),
        app.systemDao
    )
    private val base = "http://127.0.0.1:${app.server.port()}"
    private lateinit var staffToken: String

    @After
    fun stop() = app.stop()

    /**
     * Adds api-version=2 with & or ? depending on whether the path already has a query, and reads
     * errorStream for codes of 400 and up, so failures come back as text instead of throwing.
     */
    private fun call(method: String, path: String, body: String = "", token: String? = null, vararg headers: Pair<String, String>) =
        (URL("$base$path${if ('?' in path) "&" else "?"}api-version=2").openConnection() as HttpURLConnection).run {
            requestMethod = method
            (listOf("Content-Type" to "application/json") + headers + listOfNotNull(token?.let { "Authorization" to "Bearer $it" }))
                .forEach { setRequestProperty(it.first, it.second) }
            if (body.isNotEmpty()) { doOutput = true; outputStream.write(body.toByteArray()) }
            (if (responseCode < 400) inputStream else errorStream).reader().readText()
        }

    private fun signUp(email: String, device: String): String {
        call("POST", "/api/users", """{"Email":"$email","DeviceToken":"$device"}""")
        val login = call("POST", "/oauth2/token", "grant_type=password", null, "Email" to email, "DeviceToken" to device,
            "Content-Type" to "application/x-www-form-urlencoded")
        // The token is cut out of the JSON with a regex; a failed login throws here.
        return Regex("\"access_token\":\"([^\"]+)\"").find(login)!!.groupValues[1]
    }

    /**
     * One lockerId parameter per locker, e.g. open(2, 5, 7) gives
     * "?locationId=2&lockerId=5&lockerId=7", to which call adds "&api-version=2".
     */
    private fun open(locationId: Int, vararg lockerIds: Int) =
        call("POST", "/api/service/lockers/open?locationId=$locationId" + lockerIds.joinToString("") { "&lockerId=$it" }, token = staffToken)

    /** The stand-in's service states, e.g. "1:2" = locker 1 is in service. */
    private fun states() = Regex("\"LockerId\":(\\d+),\"LocationId\":\\d+,\"State\":\"(\\d)\"")
        .findAll(call("GET", "/api/service/lockers", token = staffToken)).map { "${it.groupValues[1]}:${it.groupValues[2]}" }.toList()

    /**
     * A guest rents lockers 1, 2, 3 at the main entrance and 5, 6, 7 in the car park and asks for all to be
     * cleaned; locker 3 is already in service and 6 is cleaned. The service user is signed in on the app.
     */
    private fun serviceUserWithLockersInEachState() {
        val guest = signUp("guest@example.com", "guest-device")
        // The clean requests that follow take these six as lockers 1, 2, 3 and 5, 6, 7, leaving 4
        // for later.
        for ((location, slot) in listOf(1 to 1, 1 to 2, 1 to 1, 2 to 1, 2 to 2, 2 to 1)) {
            call("POST", "/api/lockers", """{"LocationId":$location,"SlotId":$slot}""", guest)
        }
        // Ids below 5 are at location 1 and the rest at 2, e.g. locker 6 gives locationId=2.
        for (id in listOf(1, 2, 3, 5, 6, 7)) call("POST", "/api/lockers/$id/clean?locationId=${if (id < 5) 1 else 2}", token = guest)
        staffToken = signUp(staff, store.getDeviceToken())
        call("POST", "/api/users/me/confirmation", token = staffToken)
        URL(app.server.mail[staff]!!).readText()
        // Opening 3 once puts it in service.
        open(1, 3)
        // Opening 6 twice takes it from in service to cleaned.
        repeat(2) { open(2, 6) }
        store.setEmail(staff)
        store.setBaseUrl("$base/")
        store.setToken(staffToken)
        runBlocking(Dispatchers.IO) { store.refreshLockerSystem(LockerSystem("Lockers", "$base/", staff, true)) }
        // Launch comes last, so the app starts with the session and the system already stored.
        app.launch()
    }

    /** The rows as shown: locker number and state, "-" for the separator. */
    private fun rows(): List<String> {
        val list = app.view<RecyclerView>(R.id.rv_lockers)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tv_locker_number)?.let { "${it.text} ${row.findViewById<TextView>(R.id.tv_clean_status).text}" } ?: "-"
        }
    }

    /** Lets the filter and selection animations run to their end. */
    private fun animate() {
        // Two seconds of looper time run the animations to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        app.settle()
    }

    /**
     * Arguments are spinner positions, with 0 being "All" in both.
     */
    private fun filter(location: Int, status: Int) {
        app.click(R.id.tv_filter)
        animate()
        app.view<Spinner>(R.id.spinner_location).setSelection(location)
        app.view<Spinner>(R.id.spinner_status).setSelection(status)
        app.settle()
        app.click(R.id.btn_apply_filter)
        animate()
    }

    /**
     * Entering selection mode preselects a locker; only the named one is clicked before opening.
     */
    private fun selectAndOpen(second: String) {
        app.click(R.id.ll_select_lockers)
        animate()
        val list = app.view<RecyclerView>(R.id.rv_lockers)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_locker_number)?.text == second }.findViewById<CheckBox>(R.id.cb_locker).performClick()
        app.click(R.id.btn_open_lockers)
    }

    private fun showsMessage(text: String) = app.waitUntil { text in app.texts() }

    @Test
    fun serviceUserFiltersAndOpensLockersForCleaning() {
        serviceUserWithLockersInEachState()
        // My lockers offers the service menu to service staff
        val toolbar = app.view<ViewGroup>(R.id.toolbar).getChildAt(0) as Toolbar
        assertTrue(app.waitUntil { toolbar.menu.findItem(R.id.action_service) != null })
        toolbar.menu.performIdentifierAction(R.id.action_service, 0)
        assertTrue(app.waitUntil { rows().size == 6 })
        // Lockers in service come before the separator, waiting ones after.
        assertEquals(listOf("3 Locker opened", "-", "1 To clean", "2 To clean", "5 To clean", "7 To clean"), rows())

        // location: car park, status: cleaned (positions after "All")
        filter(2, 3)
        assertEquals(listOf("6 Cleaned"), rows())
        // Status positions used: 1 to clean, 2 in service, 3 cleaned; location 1 is the main
        // entrance.
        filter(0, 2)
        assertEquals(listOf("3 Locker opened"), rows())
        filter(1, 1)
        assertEquals(listOf("1 To clean", "2 To clean"), rows())
        filter(1, 0)
        assertEquals(listOf("3 Locker opened", "-", "1 To clean", "2 To clean"), rows())

        // confirm operations is on: locker 1 comes selected, 2 is checked; the user says yes
        selectAndOpen("2")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Two lockers opened: the quantity selects the plural and fills in its number.
        assertTrue(showsMessage(app.context.resources.getQuantityString(R.plurals.msg_lockers_opened, 2, 2)))
        assertTrue(states().containsAll(listOf("1:2", "2:2", "3:2")))
        assertTrue(app.waitUntil { rows() == listOf("1 Locker opened", "2 Locker opened", "3 Locker opened") })

        // the guest's locker 4 waits as well: a pull reloads the list
        val guest = signUp("guest@example.com", "guest-device")
        call("POST", "/api/lockers", """{"LocationId":1,"SlotId":2}""", guest)
        call("POST", "/api/lockers/4/clean?locationId=1", token = guest)
        // The listener sits in SwipeRefreshLayout's private mListener field; calling onRefresh
        // directly does what a pull would.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(app.view(R.id.swipe_refresh_lockers), "mListener").onRefresh()
        assertTrue(app.waitUntil { "4 To clean" in rows() })

        // confirm operations is off: no question; a failed open shows the server's error and changes nothing
        store.setConfirmOperations(false)
        // Reset so the closing assertNull proves no dialog appeared.
        ShadowDialog.reset()
        filter(2, 0)
        app.server.staff.remove(staff)
        selectAndOpen("7")
        assertTrue(showsMessage("Service staff only"))
        app.server.staff.add(staff)
        // Nothing changed: 5 and 7 still wait for cleaning.
        assertTrue(states().containsAll(listOf("5:1", "7:1")))

        // The selection outlives the failure, so the same button now opens 5 and 7.
        app.click(R.id.btn_open_lockers)
        assertTrue(showsMessage(app.context.resources.getQuantityString(R.plurals.msg_lockers_opened, 2, 2)))
        assertTrue(states().containsAll(listOf("5:2", "6:3", "7:2")))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
