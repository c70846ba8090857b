/*
 * Checks SharedPrefsSettings against the app's own preferences file and a Room DAO: storing
 * registered systems, matching them by address, switching and resetting the base URL, and the
 * editing-system slot. The DAO is the same one the settings write through, so tests read storage
 * directly as well as through the settings.
 */
package si.solretro.mymetrakey.data

import android.content.Context
import app.settings.SharedPrefsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.DatabaseModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import si.solretro.mymetrakey.data.models.LockerSystem

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dao = DatabaseModule.factory.createDatabase(context).systemDao()
    private val settings = SharedPrefsSettings(context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE), dao)

    // Room refuses queries on the main thread, as the app's callers run them on Dispatchers.IO.
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun registeredSystemIsStoredAndReadBack() = io {
        // This system exists only so clearLockers has something to drop; the later lookup shows it
        // is gone.
        settings.refreshLockerSystem(LockerSystem("old", "https://old.example/", "a@b.c", true))
        // registering anew replaces every stored system with the new one
        settings.clearLockers()
        settings.refreshLockerSystem(LockerSystem("key", "https://one.example/", "a@b.c", true))
        settings.refreshLockerSystem(LockerSystem("key2", "https://two.example/", "a@b.c", false))

        // The DAO flow's order is not relied on, hence the sort before comparing.
        assertEquals(listOf("https://one.example/", "https://two.example/"), dao.observeLockerSystems().first().map { s: LockerSystem -> s.baseUrl }.sorted())
        assertEquals(2, settings.getLockerCountFlow().first())
        assertTrue(settings.findLockerSystem("https://two.example"))
        assertFalse(settings.findLockerSystem("https://old.example/"))
        assertEquals("https://one.example/", settings.getFirstBaseUrl())

        // an address without its trailing slash still names the stored system
        settings.changeBaseUrl("https://two.example")
        assertEquals("https://two.example/", settings.getBaseUrl())
        assertEquals("https://two.example/", settings.getFirstBaseUrl())
        // The record passed here differs from the stored one in its last field, and the delete
        // still takes effect.
        settings.deleteLockerSystem(LockerSystem("key2", "https://two.example/", "a@b.c", true))
        assertEquals(1, settings.getLockerCountFlow().first())
        // With the chosen system gone, the reset falls back to the remaining one.
        settings.resetBaseUrl()
        assertEquals("https://one.example/", settings.getBaseUrl())
    }

    @Test
    fun editingSystemIsRemovedOnceItsLinkComesBack() = io {
        settings.refreshLockerSystem(LockerSystem("key", "https://one.example/", "a@b.c", true))
        // Adding an editing system overwrites the stored record at the same address, as the new
        // e-mail read back through the DAO shows.
        settings.addEditingSystem(LockerSystem("key", "https://one.example/", "new@b.c", true))
        assertEquals("new@b.c", dao.findByBaseUrl("https://one.example/").email)

        assertNull(settings.removeEditingSystem("https://other.example"))
        val removed = settings.removeEditingSystem("https://one.example")
        assertEquals("new@b.c", removed.email)
        // Removal happens once: a second call for the same address yields null, and the count
        // shows the record left storage too.
        assertNull(settings.removeEditingSystem("https://one.example"))
        assertEquals(0, settings.getLockerCountFlow().first())
    }
}
