/*
 * Drives MainActivity against a local server and then acts only through views. launch builds and
 * resumes the activity, and type and click change views and then settle. settle and waitUntil keep
 * running the main looper while server and database threads finish. Each driver resets the
 * database singleton and adds the given names to the server's staff, so tests do not share state;
 * stop ends the server.
 */
package si.solretro.mymetrakey

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.DatabaseModule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import si.solretro.mymetrakey.data.models.LockerSystem
import si.solretro.mymetrakey.stubserver.LockerServerStub
import si.solretro.mymetrakey.ui.MainActivity
import java.io.File

/**
 * Runs the app as a user does: the locker server stand-in on 127.0.0.1, the app started from its
 * launcher intent, typing and clicks on the screen's views, and waiting while it talks to the server.
 */
class AppDriver(vararg serviceStaff: String) {
    val context: Context = RuntimeEnvironment.getApplication()
    val server = LockerServerStub(0).also { it.staff.addAll(serviceStaff) }
    /** The system address a user types. */
    val address get() = "http://127.0.0.1:${server.port()}/"
    lateinit var activity: MainActivity

    /**
     * Property initializers and init blocks run in declaration order, so this reset comes before
     * systemDao below asks for the database instance.
     */
    init {
        // Robolectric keeps statics from test to test: each test's app opens its own database.
        DatabaseModule.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The app's own database's systems (DatabaseModule.Companion also names a nested class). */
    val systemDao = ReflectionHelpers.getStaticField<DatabaseModule.Companion>(DatabaseModule::class.java, "Companion").getInstance(context).systemDao()

    /** The locker systems the app has stored (Room refuses the main thread). */
    fun storedSystems(): List<LockerSystem> = runBlocking(Dispatchers.IO) { systemDao.observeLockerSystems().first() }

    /**
     * The default is the launcher intent, and !! throws if the package has none. setup() takes the
     * activity through create, start and resume before settle runs.
     */
    fun launch(intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    /** Runs the main looper and lets background work (database, network) finish for a while. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        // do-while runs at least one round even for millis 0. With the default 300, that is at
        // most about 30 rounds of an idle plus a 10 ms sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits up to [millis] for [condition], running the main looper meanwhile. */
    fun waitUntil(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        // Checked once more after the deadline, so a condition that became true during the last
        // sleep still returns true.
        return condition()
    }

    /**
     * null when the nav controller has no current destination.
     */
    val destination: Int? get() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun type(id: Int, text: String) {
        // a screen that has just opened binds its fields first, which would overwrite the text
        settle(200)
        // Setting text directly sends no key events; the following 50 ms lets the main looper run
        // whatever the change posted.
        view<TextView>(id).text = text
        settle(50)
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    /** The texts of the visible views, top to bottom as the layout holds them. */
    fun texts(root: View = activity.window.decorView): List<String> = when {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees add
        // nothing. Children are visited by index, depth first, and blank texts are skipped.
        !root.isShown -> emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        root is TextView && root.text.isNotBlank() -> listOf(root.text.toString())
        else -> emptyList()
    }

    /** Draws the window into a PNG (needs Robolectric's native graphics). */
    fun screenshot(file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun stop() = server.stop()
}
