/*
 * Walks a new user through registration in the running app. The user accepts the terms, follows
 * the register link, types an e-mail and the system's address, and opens the mail app. That stores
 * the system and lands on Check confirmation, because the server still reports the e-mail as
 * unconfirmed. The app is then opened again with the confirmation link built from what the server
 * mailed. Last, the test goes back to the first activity, whose confirm button now leads to My
 * lockers.
 */
package si.solretro.mymetrakey.ui.register

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import si.solretro.mymetrakey.AppDriver
import si.solretro.mymetrakey.R

/** A new user registers with the system's address and an e-mail, then confirms the e-mail. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobTest {
    private val app = AppDriver()
    private val email = "new.user@example.com"

    @After
    fun stop() = app.stop()

    /**
     * Fires the first ClickableSpan in the view's text; the text must be Spanned and hold at least
     * one span, or the cast or first() throws.
     */
    private fun clickLink(id: Int) {
        val view = app.view<TextView>(id)
        (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).first().onClick(view)
        app.settle()
    }

    @Test
    fun newUserRegistersAndConfirmsTheEmail() {
        app.launch()
        assertEquals(R.id.chooseRegisterMethodFragment, app.destination)
        app.click(R.id.cb_terms)
        clickLink(R.id.tv_or_register)
        assertEquals(R.id.registerFragment, app.destination)

        // spaces around the typed e-mail are not kept
        app.type(R.id.et_email, " $email ")
        app.type(R.id.et_system_address, app.address)
        app.click(R.id.btn_register)
        assertTrue(app.waitUntil { app.destination == R.id.checkEmailFragment })

        // Open e-mail app: the mail app opens, and My lockers, on the stored system, finds the
        // e-mail unconfirmed and shows Check confirmation
        app.click(R.id.btn_open_email)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app.activity).nextStartedActivity.action)
        assertTrue(app.waitUntil { app.destination == R.id.checkConfirmationFragment })
        // The stored e-mail has no spaces, so the typed value was trimmed before it was saved.
        assertEquals(listOf(app.address to email), app.storedSystems().map { it.baseUrl to it.email })
        assertTrue(app.server.requests.any { it.path == "/api/users/me" })
        // The first activity is kept so the test can return to it after the link opens a second
        // one.
        val first = app.activity
        app.click(R.id.btn_confirm)
        // Before the link is opened, the confirm button leaves the user on the same screen.
        assertEquals(R.id.checkConfirmationFragment, app.destination)

        // The link of the confirmation e-mail opens the app
        val link = Uri.parse(app.address + "__/auth/action").buildUpon()
            .appendQueryParameter("mode", "verifyEmail").appendQueryParameter("continueUrl", app.server.mail[email]).build()
        app.launch(Intent(Intent.ACTION_VIEW, link))
        assertTrue(app.waitUntil { app.destination == R.id.myLockersFragment })
        assertTrue(app.waitUntil { app.server.requests.any { it.path == "/api/users/confirm" } })
        // Back in the first window, Check confirmation now goes on
        first.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(app.waitUntil { first.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.myLockersFragment })
    }
}
