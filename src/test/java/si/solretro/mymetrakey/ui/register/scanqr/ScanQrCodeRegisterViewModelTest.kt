/*
 * Tests how the QR scanners' view models handle a system's code, with no UI. Each scan passes
 * QrProto bytes to parseQrCode on the IO dispatcher. The main looper is then idled so that values
 * posted to LiveData arrive before the checks. The first test stores a system and shows that a
 * code for it is refused, while a new address is saved as the base URL and leads to the e-mail
 * screen. The second feeds broken codes to this view model and to the locker scanner's
 * processBarcodes and expects neither to navigate.
 */
package si.solretro.mymetrakey.ui.register.scanqr

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.settings.SharedPrefsSettings
import app.ui.scanqr.ActionScanQrCodeFragmentToEnterEmailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.DatabaseModule
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ActionResult
import result.ErrorMessageResult
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.LockerSystem
import si.solretro.mymetrakey.data.models.QrProto
import si.solretro.mymetrakey.ui.register.checkemail.CheckType
import si.solretro.mymetrakey.ui.home.scanqrforlocker.ScanQrCodeForLockerViewModel
import com.google.mlkit.vision.barcode.common.Barcode

/** The system's QR code: its address is decoded and taken, unless that system is already held. */
@RunWith(RobolectricTestRunner::class)
class ScanQrCodeRegisterViewModelTest {
    /**
     * No AppDriver here, so only the Robolectric application and its storage are used.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings = SharedPrefsSettings(context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE),
        DatabaseModule.factory.createDatabase(context).systemDao())
    private val viewModel = ScanQrCodeRegisterViewModel(settings,
        SavedStateHandle(mapOf("BUNDLE_ARGS" to bundleOf("type" to CheckType.ADD_SYSTEM))))

    /** The system's QR code: a QrProto whose url field is [address] in Base64. */
    private fun code(address: String) =
        QrProto.ADAPTER.encode(QrProto(Base64.encodeToString(address.toByteArray(), Base64.NO_WRAP), 7, 42, ByteString.EMPTY))

    private fun scan(address: String) {
        // Room refuses the main thread; the scanner runs this on a background dispatcher too
        runBlocking(Dispatchers.IO) { viewModel.parseQrCode(code(address)) }
        // Runs what the view model posted to the main thread, so the LiveData values can be read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scannedAddressIsTakenUnlessTheSystemIsAlreadyHeld() {
        // Stored with a trailing slash, and also set as the current base URL.
        runBlocking(Dispatchers.IO) { settings.refreshLockerSystem(LockerSystem("key", "http://127.0.0.1:1/", "a@b.c", true)) }
        settings.setBaseUrl("http://127.0.0.1:1/")

        // Scanned without the trailing slash, the address still matches the stored system, so the
        // final slash is ignored. The base URL stays unchanged.
        scan("http://127.0.0.1:1")
        assertEquals(R.string.msg_system_exists, (viewModel.errorMessage.value as ErrorMessageResult).resId)
        assertNull(viewModel.navigationEvent.value)
        assertEquals("http://127.0.0.1:1/", settings.getBaseUrl())

        // A different address is taken: it becomes the base URL and leads to the e-mail screen for
        // adding a system.
        scan("http://127.0.0.1:2/")
        val action = (viewModel.navigationEvent.value as ActionResult.ActionResultNavigation).destination
        assertEquals(ActionScanQrCodeFragmentToEnterEmailFragment(CheckType.ADD_SYSTEM), action)
        assertEquals("http://127.0.0.1:2/", settings.getBaseUrl())
    }

    @Test
    fun codesThatAreNotASystemsAreSkippedByBothScanners() {
        settings.setBaseUrl("http://127.0.0.1:1/")
        // copyOf(5) keeps only the first five bytes, cutting the protobuf message short.
        val truncated = code("http://127.0.0.1:1/").copyOf(5)
        // The url field does not hold valid Base64.
        val notBase64 = QrProto.ADAPTER.encode(QrProto("%%%", 7, 42, ByteString.EMPTY))
        val locker = ScanQrCodeForLockerViewModel(settings, SavedStateHandle())
        runBlocking(Dispatchers.IO) {
            for (bytes in listOf(truncated, notBase64)) {
                viewModel.parseQrCode(bytes)
                // Each broken code also goes to the locker scanner, wrapped as a barcode with the
                // same raw bytes.
                locker.processBarcodes(listOf(Barcode("", bytes)))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Neither scanner navigates on either code.
        assertNull(viewModel.navigationEvent.value)
        assertNull(locker.navigationEvent.value)
    }
}
