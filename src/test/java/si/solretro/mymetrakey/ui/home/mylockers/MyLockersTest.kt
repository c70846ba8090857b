/*
 * Drives the My lockers screen end to end against the server held by AppDriver. A user with two
 * lockers of location 1 is created and a system is stored, the app is launched, and one test then
 * opens a locker, releases one, adds one by location, adds one by a scanned QR code and cleans.
 * After each step it checks both the rows on screen and the server's own record of the user's
 * lockers. The steps share the running app and the server's state, so their order matters: the row
 * counts 2, 1, 2, 3 each follow from the step before. The location and camera-image system
 * properties set along the way are cleared in stop, together with the app.
 */
package si.solretro.mymetrakey.ui.home.mylockers

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import si.solretro.mymetrakey.AppDriver
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.Locker
import si.solretro.mymetrakey.data.models.LockerSystem
import si.solretro.mymetrakey.data.models.QrProto
import java.io.File

/** My lockers as a signed-in user uses it: see, open and release lockers, add by location and by QR code, clean. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
class MyLockersTest {
    private val app = AppDriver()
    private val user = LockerUser(app)
    /**
     * A getter rather than a stored value, so every use looks the RecyclerView up again; the QR
     * step leaves My lockers and comes back, which would leave a kept view stale.
     */
    private val list get() = app.view<RecyclerView>(R.id.rv_lockers)

    @After
    fun stop() {
        app.stop()
        // Cleared so a later test runs with no preset position or camera picture.
        System.clearProperty("mymetrakey.location")
        System.clearProperty("mymetrakey.camera.image")
    }

    /**
     * getChildAt counts only the rows currently attached to the list, so index is a position among
     * the rows laid out on screen, not an adapter position.
     */
    private fun row(index: Int, id: Int) = list.getChildAt(index).findViewById<View>(id)

    /** Answers the newest dialog: a choice by its text (or the preset first one), then OK or Yes. */
    private var answered: AlertDialog? = null

    /**
     * Waits for a showing dialog that is not the one kept in answered, then remembers it, so two
     * answers in a row never act twice on the same dialog. Returns the dialog's list items as
     * text, so a caller can check the choices offered as well as pick one.
     */
    private fun answer(choice: String? = null): List<String> {
        // a dialog not answered yet: the last one may still be the latest while the next is on its way
        assertTrue(app.waitUntil(20_000) { (ShadowDialog.getLatestDialog() as AlertDialog?)?.let { it !== answered && it.isShowing } == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        answered = dialog
        // listView is null for a dialog that only asks a question, and the safe calls then give an
        // empty list.
        val items = dialog.listView?.adapter?.let { a -> (0 until a.count).map { a.getItem(it).toString() } }.orEmpty()
        // The choice is clicked by its position in items, so it must match an item's text exactly.
        choice?.let { dialog.listView.performItemClick(null, items.indexOf(it), 0) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        return items
    }

    /**
     * Returns the path of a temporary PNG holding a locker's QR code. The app's address goes in
     * Base64 into QrProto's url field, with locationId as the location.
     */
    private fun qrPng(locationId: Int): String {
        val url = Base64.encodeToString(app.address.toByteArray(), Base64.NO_WRAP)
        // ISO-8859-1 maps every byte to one character, so the protobuf bytes pass through a String
        // unchanged.
        val payload = String(QrProto.ADAPTER.encode(QrProto(url, locationId, 1, ByteString.EMPTY)), Charsets.ISO_8859_1)
        // The same charset hint makes ZXing encode those characters as the original bytes, so the
        // scanner reads back the exact message.
        val matrix = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.CHARACTER_SET to "ISO-8859-1"))
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // A true cell in the matrix is a dark module.
        for (y in 0 until 300) for (x in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // PNG is lossless, so every module keeps its exact colour; deleteOnExit removes the file
        // when the JVM ends.
        return File.createTempFile("locker", ".png").apply { deleteOnExit(); outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
    }

    @Test
    fun userSeesOpensReleasesAddsAndCleansLockers() {
        // The helper assigns both lockers to location 1, which is why its description appears on
        // two rows below.
        user.create(confirmed = true, lockers = 2)
        // The system is stored before launch, so the app opens on My lockers rather than on
        // registration.
        runBlocking(Dispatchers.IO) { user.settings.refreshLockerSystem(LockerSystem("Lockers", app.address, "u@example.com", true)) }
        app.launch()
        assertTrue(app.waitUntil { app.destination == R.id.myLockersFragment && list.childCount == 2 })
        assertEquals(2, app.texts().count { it == "Main entrance" })

        // open the first one, confirming it; its door opens on the server
        row(0, R.id.card).performClick()
        // Tapping the card reveals that row's buttons, which must be shown before they can take a
        // click.
        assertTrue(app.waitUntil { row(0, R.id.ll_buttons).isShown })
        row(0, R.id.btn_unlock).performClick()
        answer()
        assertTrue(app.waitUntil { app.texts().contains(app.context.getString(R.string.msg_unlocked)) })
        // user.lockers() reads from the server, so this checks the door there and not only the
        // message on screen.
        assertEquals(Locker.LockerOpenStatus.DOOR_UNLOCKED, user.lockers().first().openStatus)

        // release the second one
        row(1, R.id.card).performClick()
        assertTrue(app.waitUntil { row(1, R.id.ll_buttons).isShown })
        row(1, R.id.btn_lock).performClick()
        answer()
        // The released row leaves the list, and the server holds one locker after that.
        assertTrue(app.waitUntil { list.childCount == 1 })
        assertEquals(1, user.lockers().size)

        // add one by location: the nearest location comes first
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The property is read as latitude then longitude: the query checked below carries
        // latitude=46.0569 and longitude=14.5058.
        System.setProperty("mymetrakey.location", "46.0569,14.5058")
        app.click(R.id.btn_add_locker)
        // The first dialog lists locations with the nearest first; with no choice given, the
        // preset first one, Main entrance, is confirmed.
        assertEquals(listOf("Main entrance", "Car park"), answer())
        // The second dialog asks for a size.
        answer("Large")
        assertTrue(app.waitUntil { list.childCount == 2 })
        assertTrue(app.server.requests.any { it.path == "/api/locations" && it.query.contains("longitude=14.5058&latitude=46.0569") })

        // add one by a locker's QR code (location 2) in front of the camera
        System.setProperty("mymetrakey.camera.image", qrPng(2))
        assertTrue(app.view<View>(R.id.iv_empty).isShown)
        // The scanner reads the picture set above, then the size dialog follows and the app
        // returns to My lockers with a third row.
        app.click(R.id.iv_empty)
        answer("Small")
        assertTrue(app.waitUntil { app.destination == R.id.myLockersFragment && list.childCount == 3 })
        // Sorted because the order of the server's list is not checked: the original locker and
        // the one added by location are at 1, and the one from the QR code is at 2.
        assertEquals(listOf(1, 1, 2), user.lockers().map { it.locationId }.sorted())

        // clean mode: the first locker is checked, and the clean request goes to the server
        app.click(R.id.btn_clean_mode)
        // The clean button is enabled only once clean mode has checked a locker.
        assertTrue(app.waitUntil { row(0, R.id.cb_locker).isShown && app.view<View>(R.id.btn_clean).isEnabled })
        app.click(R.id.btn_clean)
        // Exactly one locker becomes TO_SERVICE: the one clean mode checked.
        assertTrue(app.waitUntil { user.lockers().count { it.serviceStatus == Locker.LockerServiceStatus.TO_SERVICE } == 1 })
        // the push token went up once, on the first start of My lockers
        assertEquals(1, app.server.requests.count { it.path == "/api/users/me/fcm-token" })
    }
}
