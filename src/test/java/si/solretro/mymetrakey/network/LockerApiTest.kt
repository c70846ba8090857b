/*
 * Builds the app's Retrofit client with the interceptor chain DI uses and runs it against
 * LockerServerStub, which records every request it receives. signIn takes a fresh user through
 * registration, login and confirmation by e-mail link; the tests then read the recorded requests
 * to see which headers and query the chain added. The linkedMapOf keeps the interceptors in the
 * order written when they are handed to createClient.
 */
package si.solretro.mymetrakey.network

import android.content.Context
import api.RegistrationRequest
import app.converter.gson.GsonConverterFactory
import app.http.HttpFactory
import app.settings.SharedPrefsSettings
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import network.ApiRouteInterceptor
import network.ApiVersionInterceptor
import network.AuthInterceptor
import network.DatabaseModule
import network.TokenRefreshInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import si.solretro.mymetrakey.stubserver.LockerServerStub
import si.solretro.mymetrakey.utils.exceptions.MissingBaseUrl

/** The app's client, built as DI builds it, against the locker server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LockerApiTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings = SharedPrefsSettings(
        context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE),
        DatabaseModule.factory.createDatabase(context).systemDao()
    )
    /**
     * Port 0 lets the server take a free port, read back through port().
     */
    private val server = LockerServerStub(0)
    private val api = HttpFactory.createApi(HttpFactory.createRetrofitBuilder(HttpFactory.createClient(linkedMapOf(
        "locale_header" to ApiRouteInterceptor(settings, 1),
        "refresh_token" to TokenRefreshInterceptor(settings, Gson()),
        "token" to AuthInterceptor(settings),
        "base" to ApiRouteInterceptor(settings, 0),
        "apiversion" to ApiVersionInterceptor.INSTANCE,
        "logging" to HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC),
    )), GsonConverterFactory(Gson())))
    private val email = "user@example.com"
    /**
     * A getter, so each use reads the device token from settings anew.
     */
    private val credentials get() = mapOf("Email" to email, "DeviceToken" to settings.getDeviceToken())

    @After
    fun stop() = server.stop()

    /**
     * The newest request to the path counts, since a path can be hit more than once.
     */
    private fun seen(path: String) = server.requests.last { it.path == path }

    /** Registers, signs in and confirms the e-mail through its link, as the app does. */
    private fun signIn() = runBlocking {
        settings.setBaseUrl("http://127.0.0.1:${server.port()}")
        assertTrue(api.register(RegistrationRequest(email, settings.getDeviceToken(), "Robolectric", "35")).body()!!.isSuccess)
        settings.setEmail(email)
        settings.setToken(api.login(credentials, "password").accessToken)
        assertTrue(api.sendConfirmation().isSuccessful)
        // Before the mailed link is followed, the confirmation check answers 403.
        assertEquals(403, api.checkConfirmation().code())
        // The server keeps the link it mailed to each address; calling it confirms the account.
        assertTrue(api.confirmEmail(server.mail[email]!!).isSuccessful)
    }

    @Test
    fun withoutSystemAddressNothingIsSent() {
        settings.setBaseUrl(null)
        // The call must fail with MissingBaseUrl before anything leaves the client, which the
        // empty request log proves.
        assertThrows(MissingBaseUrl::class.java) { runBlocking { api.getSystemInfo() } }
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun requestsGoToTheSystemWithTokenLocaleAndVersion() = runBlocking {
        signIn()
        val user = api.getUserInfo().body()!!
        assertTrue(user.isSuccess && user.data.getLockers().isEmpty())

        val locale = settings.getLanguage().locale.language
        with(seen("/api/users/me").headers) {
            assertEquals("Bearer ${settings.getToken()}", getFirst("Authorization"))
            assertEquals(locale, getFirst("locale"))
        }
        // The API version travels as a query parameter, not a header.
        assertEquals("api-version=2", seen("/api/users/me").query)
        // NoAuth: no token, still the locale
        assertNull(seen("/api/users").headers.getFirst("Authorization"))
        assertEquals(locale, seen("/api/users").headers.getFirst("locale"))
        // NoAuth and NoLocale: the e-mail's link carries neither
        with(seen("/api/users/confirm").headers) {
            assertNull(getFirst("Authorization"))
            assertNull(getFirst("locale"))
        }
    }

    @Test
    fun expiredTokenIsRefreshedOnceBeforeTheRequest() = runBlocking {
        signIn()
        // A negative lifetime makes the server issue a token that expired a minute ago; the
        // lifetime is restored so that the refresh yields a valid one.
        server.tokenSeconds = -60
        val expired = api.login(credentials, "password").accessToken
        settings.setToken(expired)
        server.tokenSeconds = 3600
        // Counting beforehand isolates exactly the requests getUserInfo triggers.
        val before = server.requests.size

        assertTrue(api.getUserInfo().isSuccessful)
        val sent = server.requests.drop(before)
        // One refresh, sent before the user request rather than as a retry after it failed.
        assertEquals(listOf("/oauth2/token", "/api/users/me"), sent.map { it.path })
        assertNotEquals(expired, settings.getToken())
        assertEquals("Bearer ${settings.getToken()}", sent[1].headers.getFirst("Authorization"))
    }
}
