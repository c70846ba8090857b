/*
 * Holds the LockerUser helper and view-model tests for My lockers. LockerUser builds its own
 * settings and Retrofit API on the app's preferences file and database, so the base URL, e-mail
 * and token it writes are what the app later reads. It talks to the server directly to register,
 * log in, confirm the e-mail and assign lockers. MyLockersViewModelTest builds MyLockersViewModel
 * on that same settings object and API and checks three things: navigation for an unconfirmed
 * user, the confirm-operations setting, and which lockers clean mode selects and sends for
 * cleaning.
 */
package si.solretro.mymetrakey.ui.home.mylockers

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import api.RegistrationRequest
import app.converter.gson.GsonConverterFactory
import app.http.HttpFactory
import app.settings.SharedPrefsSettings
import com.google.gson.Gson
import dto.LockerAddRequest
import kotlinx.coroutines.runBlocking
import network.ApiRouteInterceptor
import network.ApiVersionInterceptor
import network.AuthInterceptor
import network.DatabaseModule
import network.TokenRefreshInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ActionResult
import result.ErrorMessageResult
import si.solretro.mymetrakey.AppDriver
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.Locker
import si.solretro.mymetrakey.utils.location.LocationClient

/** A user of the server stand-in, signed in as the app keeps a user: base URL, e-mail, token (in the app's database). */
class LockerUser(private val app: AppDriver) {
    /**
     * Uses the same preferences name and database as the app, so a user created here is the one
     * the launched app finds.
     */
    val settings = SharedPrefsSettings(app.context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE),
        DatabaseModule.Companion().getInstance(app.context).systemDao())
    /**
     * linkedMapOf keeps the interceptors in the order listed; each is built on settings and so
     * sees what create stores there.
     */
    val api = HttpFactory.createApi(HttpFactory.createRetrofitBuilder(HttpFactory.createClient(linkedMapOf(
        "locale_header" to ApiRouteInterceptor(settings, 1), "refresh_token" to TokenRefreshInterceptor(settings, Gson()),
        "token" to AuthInterceptor(settings), "base" to ApiRouteInterceptor(settings, 0), "apiversion" to ApiVersionInterceptor.INSTANCE,
    )), GsonConverterFactory(Gson())))

    /** Registered, with the e-mail confirmed or not, and holding [lockers] lockers of location 1. */
    fun create(confirmed: Boolean, lockers: Int = 0) = runBlocking {
        // Set before the first request, since the interceptors take the server's address from
        // settings.
        settings.setBaseUrl(app.address)
        api.register(RegistrationRequest("u@example.com", settings.getDeviceToken(), "Robolectric", "35"))
        settings.setEmail("u@example.com")
        // The access token is stored so every later call through api is made as this user.
        settings.setToken(api.login(mapOf("Email" to "u@example.com", "DeviceToken" to settings.getDeviceToken()), "password").accessToken)
        if (confirmed) {
            api.sendConfirmation()
            // The server keeps the mail sent to each address, and its content is used as the
            // confirmation code; !! fails the test if nothing was sent.
            api.confirmEmail(app.server.mail["u@example.com"]!!)
        }
        // The second argument alternates through 1 + it % 2: with lockers = 2 the calls pass 1 and
        // then 2.
        repeat(lockers) { api.assignLocker(LockerAddRequest(1, 1 + it % 2)) }
    }

    /** The user's lockers as the server holds them. */
    fun lockers() = runBlocking { api.getUserInfo().body()!!.data.getLockers() }
}

/** The rules of My lockers against the server stand-in: 403, confirm operations, clean mode. */
@RunWith(RobolectricTestRunner::class)
class MyLockersViewModelTest {
    private val app = AppDriver()
    private val user = LockerUser(app)
    private val settings = user.settings
    /**
     * Lazy, so the view model is built on first use, which each test reaches only after user() has
     * run.
     */
    private val viewModel by lazy {
        MyLockersViewModel(settings, LocationClient(app.context), user.api, Gson(), SavedStateHandle(mapOf("BUNDLE_ARGS" to Bundle())))
    }

    @After
    fun stop() = app.stop()

    private fun user(confirmed: Boolean, lockers: Int = 0) {
        user.create(confirmed, lockers)
        // Set for every user here, unlike the UI test, where My lockers sends the push token on
        // its first start.
        settings.setPushUpdated(true)
    }

    private fun lockers(): List<Locker> {
        // Loads the user's info, then waits for loading to end before reading the list; !! fails
        // the test if no list was posted.
        viewModel.getUserInfo(false)
        app.waitUntil { viewModel.loadingState.value == false }
        return viewModel.lockersState.value!!.lockerList
    }

    @Test
    fun unconfirmedUserGoesToCheckConfirmation() {
        user(confirmed = false)
        lockers()
        // A user whose e-mail is unconfirmed is sent to Check confirmation.
        val action = (viewModel.navigationEvent.value as ActionResult.ActionResultNavigation).destination
        assertEquals(R.id.action_myLockersFragment_to_checkConfirmationFragment, action.actionId)
    }

    @Test
    fun confirmOperationsAsksFirstOtherwiseActsAtOnce() {
        user(confirmed = true, lockers = 1)
        val locker = lockers().single()

        settings.setConfirmOperations(false)
        viewModel.lockerActions.onLockerOpened(locker)
        // With confirmation off, no question is posted; the unlock goes straight to the server and
        // its message follows.
        assertNull(viewModel.permissionEvent.value)
        assertTrue(app.waitUntil { viewModel.errorMessage.value != null })
        assertEquals(R.string.msg_unlocked, (viewModel.errorMessage.value as ErrorMessageResult).resId)
        assertEquals(Locker.LockerOpenStatus.DOOR_UNLOCKED, user.lockers().single().openStatus)

        settings.setConfirmOperations(true)
        viewModel.lockerActions.onLockerReleased(locker)
        // With confirmation on, the release only posts a question, so the server still holds the
        // locker.
        app.settle()
        assertEquals(1, user.lockers().size)
        // Invoking the posted function stands in for answering Yes, and the release then reaches
        // the server.
        viewModel.permissionEvent.value!!()
        assertTrue(app.waitUntil { user.lockers().isEmpty() })
    }

    @Test
    fun cleanModeChecksAndCleansNoExpiredLocker() {
        user(confirmed = true, lockers = 2)
        val (first, second) = lockers()
        // A copy of first that keeps its identity and dates and replaces the remaining constructor
        // arguments; the test's name calls this copy expired.
        val expired = with(first) {
            Locker(lockerId, locationId, locationDescription, dateFrom, dateTo, openStatus, serviceStatus, 0, "Expired", true, false, false, false, false)
        }
        // Replaced in the view model's state only, so the server still sees two ordinary lockers.
        viewModel.lockersState.value = viewModel.lockersState.value!!.apply { lockerList = listOf(expired, second) }

        viewModel.toggleCleanMode()
        // Clean mode leaves the expired locker out, checks the other one and enables the clean
        // button.
        val (a, b) = viewModel.lockersState.value!!.lockerList
        assertFalse(a.isInCleanMode || a.isCleanChecked)
        assertTrue(b.isInCleanMode && b.isCleanChecked && viewModel.lockersState.value!!.isCleanLockerButtonEnabled)

        viewModel.onCleanClicked()
        assertTrue(app.waitUntil { viewModel.errorMessage.value is ErrorMessageResult })
        // Only the second locker's clean path was requested.
        assertEquals(listOf("/api/lockers/${second.lockerId}/clean"), app.server.requests.map { it.path }.filter { it.endsWith("/clean") })
        assertEquals(Locker.LockerServiceStatus.TO_SERVICE, user.lockers().first { it.lockerId == second.lockerId }.serviceStatus)
    }
}
