/*
 * Runs registration by QR code in the running app. A PNG path placed in the camera-image system
 * property serves as what the camera sees. A blank white picture first shows that the scanner
 * stays open and that Cancel goes back. A code carrying the app's server address then leads to the
 * e-mail screen, registration, the check-email screen and a stored system. Finally, the same code
 * is scanned through the add-system path, where it is refused with a message and the scanner stays
 * open. NATIVE graphics mode makes Bitmap pixels and PNG compression behave for real under
 * Robolectric.
 */
package si.solretro.mymetrakey.ui.register.scanqr

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import si.solretro.mymetrakey.AppDriver
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.QrProto
import si.solretro.mymetrakey.ui.register.checkemail.CheckType
import java.io.File

/** A new user registers by holding the system's QR code before the camera, then typing an e-mail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanQrRegisterFlowTest {
    private val driver = AppDriver()

    @After
    fun stop() {
        System.clearProperty("mymetrakey.camera.image")
        driver.stop()
    }

    /** Puts a PNG of [bitmap] before the stand-in camera. */
    private fun show(bitmap: Bitmap) {
        // deleteOnExit removes the file when the JVM ends.
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("mymetrakey.camera.image", file.path)
    }

    private fun qrCode(address: String): Bitmap {
        // The same encoding as a locker code, with location and the next field both 0: the address
        // in Base64 in QrProto's url field, passed through ISO-8859-1 so each byte stays one
        // character.
        val payload = QrProto.ADAPTER.encode(QrProto(Base64.encodeToString(address.toByteArray(), Base64.NO_WRAP), 0, 0, ByteString.EMPTY))
        val matrix = QRCodeWriter().encode(String(payload, Charsets.ISO_8859_1), BarcodeFormat.QR_CODE, 300, 300,
            mapOf(EncodeHintType.CHARACTER_SET to "ISO-8859-1"))
        return Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply {
            for (y in 0 until 300) for (x in 0 until 300) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    @Test
    fun scannedSystemIsRegisteredWithTheTypedEmail() {
        driver.launch()
        assertEquals(R.id.chooseRegisterMethodFragment, driver.destination)
        driver.click(R.id.cb_terms)

        // no QR code in the picture: the scanner stays open; Cancel goes back
        show(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        driver.click(R.id.btn_scan_qr)
        assertEquals(R.id.scan_qr_code_fragment, driver.destination)
        // Gives the scanner a second on the picture; it is still open afterwards.
        driver.settle(1000)
        assertEquals(R.id.scan_qr_code_fragment, driver.destination)
        driver.click(R.id.btn_cancel_scan)
        assertEquals(R.id.chooseRegisterMethodFragment, driver.destination)

        // Replaces the picture before the scanner is opened again.
        show(qrCode(driver.address))
        driver.click(R.id.btn_scan_qr)
        assertTrue(driver.waitUntil { driver.destination == R.id.enterEmailFragment })
        driver.type(R.id.et_email, "new@example.com")
        driver.click(R.id.btn_submit)
        assertTrue(driver.waitUntil { driver.destination == R.id.checkEmailFragment })
        // Registration posted the new user, and the server recorded a mail for the typed address.
        assertTrue(driver.server.requests.any { it.method == "POST" && it.path == "/api/users" })
        assertTrue(driver.server.mail.containsKey("new@example.com"))
        // the system is stored after the e-mail has gone out and the screen has changed
        assertTrue(driver.waitUntil { driver.storedSystems().any { it.baseUrl == driver.address } })

        // adding that system again (Systems → add) with its code: refused with a message, the scanner stays
        driver.activity.findNavController(R.id.nav_host_fragment).navigate(R.id.scan_qr_code_fragment, bundleOf("type" to CheckType.ADD_SYSTEM))
        assertTrue(driver.waitUntil { driver.activity.getString(R.string.msg_system_exists) in driver.texts() })
        assertEquals(R.id.scan_qr_code_fragment, driver.destination)
    }
}
