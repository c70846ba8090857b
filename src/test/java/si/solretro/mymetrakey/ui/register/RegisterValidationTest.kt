/*
 * Checks that RegisterViewModel refuses bad input without contacting the server. Each form is a
 * view model built directly on a settings object, a database and an API client that carries only
 * the routing and version interceptors. The test sets the form's email and url, then calls
 * register or the address field's focus listener. It waits for the error LiveData, lets pending
 * work settle, and then checks that nothing navigated and the server received no request.
 */
package si.solretro.mymetrakey.ui.register

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.converter.gson.GsonConverterFactory
import app.http.HttpFactory
import app.settings.SharedPrefsSettings
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiRouteInterceptor
import network.ApiVersionInterceptor
import network.DatabaseModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ErrorMessageResult
import si.solretro.mymetrakey.AppDriver
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.LockerSystem
import si.solretro.mymetrakey.ui.register.checkemail.CheckType
import si.solretro.mymetrakey.ui.register.register.RegisterViewModel

/** The Register form's refusals: nothing is sent and the screen stays, with the field's message. */
@RunWith(RobolectricTestRunner::class)
class RegisterValidationTest {
    private val driver = AppDriver()
    private val settings = SharedPrefsSettings(driver.context.getSharedPreferences("storage", Context.MODE_PRIVATE),
        DatabaseModule.factory.createDatabase(driver.context).systemDao())
    private val api = HttpFactory.createApi(HttpFactory.createRetrofitBuilder(HttpFactory.createClient(linkedMapOf(
        "base" to ApiRouteInterceptor(settings, 0), "apiversion" to ApiVersionInterceptor.INSTANCE)), GsonConverterFactory(Gson())))

    /**
     * The type goes into BUNDLE_ARGS under "type": REGISTER for a new user, ADD_SYSTEM for another
     * system.
     */
    private fun form(type: CheckType, email: String, url: String) =
        RegisterViewModel(settings, Gson(), api, SavedStateHandle(mapOf("BUNDLE_ARGS" to bundleOf("type" to type))))
            .also { it.email = email; it.url = url }

    @After
    fun stop() = driver.stop()

    @Test
    fun invalidEmailAndEmptyAddressAreRefused() {
        // "user@" has no domain, and the address is empty, so both fields get an error.
        val form = form(CheckType.REGISTER, "user@", "").apply { register() }
        assertTrue(driver.waitUntil { form.emailError.value != null && form.urlError.value != null })
        assertEquals(R.string.error_email_invalid, form.emailError.value)
        assertEquals(R.string.error_url_invalid, form.urlError.value)
        // Settling first means that late navigation or a late request would be seen by the checks
        // below.
        driver.settle()
        assertNull(form.navigationEvent.value)
        assertTrue(driver.server.requests.isEmpty())
    }

    @Test
    fun aSystemAlreadyStoredIsRefused() {
        // The system is stored first, so the same address is a duplicate.
        runBlocking(Dispatchers.IO) { settings.refreshLockerSystem(LockerSystem("", driver.address, "a@example.com", true)) }
        // Adding it again: the toast's message
        val add = form(CheckType.ADD_SYSTEM, "b@example.com", driver.address).apply { register() }
        assertTrue(driver.waitUntil { add.errorMessage.value != null })
        assertEquals(R.string.msg_system_exists, (add.errorMessage.value as ErrorMessageResult).resId)
        // Leaving the address field while adding: the field's message at once
        val register = form(CheckType.ADD_SYSTEM, "", " ${driver.address} ")
        // A Material text field is built with the app's theme.
        val field = TextInputEditText(ContextThemeWrapper(driver.context, R.style.Theme_MyMetraKey)).apply { setText(" ${driver.address} ") }
        // Losing focus runs the address check at once, without register being called.
        register.urlFocusListener.onFocusChange(field, false)
        assertTrue(driver.waitUntil { register.urlError.value == R.string.msg_system_exists })
        driver.settle()
        // Neither refusal led to navigation or to any request.
        assertNull(add.navigationEvent.value)
        assertTrue(driver.server.requests.isEmpty())
    }
}
