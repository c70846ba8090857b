/*
 * Launches the app through AppDriver and checks where it starts and in what language, each
 * depending on what the test first writes to the app's shared preferences. The values must be
 * committed before launch or before attachBaseContext, since both read them at start; stop tears
 * the driver down after every test.
 */
package si.solretro.mymetrakey

import android.content.Context
import android.content.res.Configuration
import org.robolectric.RuntimeEnvironment
import si.solretro.mymetrakey.app.App
import si.solretro.mymetrakey.utils.AppLanguage
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as the README's start command runs it: App created, MainActivity launched from
 * the launcher intent; prints the first screen's texts and writes its picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun firstScreen() {
        app.launch()
        assertEquals(R.id.chooseRegisterMethodFragment, app.destination)
        val texts = app.texts()
        println("First screen: " + texts.joinToString(" | "))
        val picture = app.screenshot(File("target/screenshots/start.png"))
        println("Picture: " + picture.absolutePath)
        assertTrue(texts.isNotEmpty() && picture.length() > 0)
    }

    @Test
    fun loggedInUserStartsOnMyLockersAndOpensSettings() {
        // A stored token together with a base URL pointing at the driver's server is what sends
        // the start to My lockers; commit writes synchronously, so launch already sees both.
        app.context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE).edit()
            .putString("token", "stored").putString("baseurl", app.address).commit()
        app.launch()
        assertEquals(R.id.myLockersFragment, app.destination)

        // the toolbar's settings button leads to Settings
        val toolbar = app.view<android.view.ViewGroup>(R.id.toolbar).getChildAt(0) as android.view.ViewGroup
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .single { it.contentDescription == app.context.getString(R.string.title_settings) }.performClick()
        // The click only requests navigation; settling lets it finish before the destination is
        // read.
        app.settle()
        assertEquals(R.id.settingsFragment, app.destination)
    }

    @Test
    fun storedLanguageIsAppliedAtStartAndOnConfigurationChange() {
        app.context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE).edit()
            .putInt("language_enum", AppLanguage.GERMAN.ordinal).commit()
        // A second App is built by hand so attachBaseContext runs after the language was written,
        // which the App Robolectric created before the test body cannot do.
        val started = App()
        started.attachBaseContext(RuntimeEnvironment.getApplication())
        assertEquals("de", started.resources.configuration.locales[0].language)
        assertEquals("de", Locale.getDefault().language)

        // The default is first set to English, so the final check proves that
        // onConfigurationChanged put German back.
        Locale.setDefault(Locale.ENGLISH)
        (RuntimeEnvironment.getApplication() as App).onConfigurationChanged(Configuration())
        assertEquals("de", Locale.getDefault().language)
    }
}
