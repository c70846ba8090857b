/*
 * Runs the camera path end to end under Robolectric: CameraX binds a preview and an ImageAnalysis
 * use case to a lifecycle the test moves by hand, each frame's bitmap goes to an ML Kit barcode
 * client, and each result list lands in batches. The picture the camera shows is chosen with the
 * system property mymetrakey.camera.image, and frames only arrive while the main looper is
 * advanced. A QrProto written with ZXing into a PNG must come back equal.
 */
package si.solretro.mymetrakey.data.models

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** A QR code in a PNG file, "in front of" the camera stand-in, read through ML Kit's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrScanTest {
    private val owner = object : LifecycleOwner {
        // createUnsafe skips LifecycleRegistry's main-thread checks, so the test can set states
        // directly.
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @After
    fun tearDown() {
        // System properties live for the whole JVM, so the picture must not leak into later tests.
        System.clearProperty("mymetrakey.camera.image")
    }

    /**
     * Returns the path of a lossless PNG temp file, the form the camera property takes.
     */
    private fun png(name: String, bitmap: Bitmap): String {
        val file = File.createTempFile(name, ".png")
        file.deleteOnExit()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun qrPng(payload: ByteArray): String {
        // the protobuf bytes as ISO-8859-1 text: ZXing writes them as a byte segment, unchanged
        val matrix = QRCodeWriter().encode(String(payload, Charsets.ISO_8859_1), BarcodeFormat.QR_CODE, 300, 300,
            mapOf(EncodeHintType.CHARACTER_SET to "ISO-8859-1"))
        // One pixel per module, black where the matrix bit is set.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width)
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return png("qrcode", bitmap)
    }

    @Test
    fun qrCodeInAPngIsScannedToItsQrProto() {
        val url = Base64.encodeToString("http://127.0.0.1:8080/".toByteArray(), Base64.NO_WRAP)
        val sent = QrProto(url, 7, 42, ByteString.EMPTY)
        val blank = png("blank", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })

        val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
        val batches = mutableListOf<List<Barcode>>()
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        // The executor runs each task inline, so analysis happens inside looper idling and batches
        // can be checked right after.
        analysis.setAnalyzer({ it.run() }) { proxy ->
            scanner.process(InputImage.fromBitmap(proxy.toBitmap(), proxy.imageInfo.rotationDegrees))
                .addOnSuccessListener { batches += it }
                .addOnCompleteListener { proxy.close() }
        }
        val provider = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get()
        provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, Preview.Builder().build(), analysis)
        val looper = shadowOf(Looper.getMainLooper())

        // no picture: no frame; a picture without a code: frames without barcodes
        owner.registry.currentState = Lifecycle.State.RESUMED
        looper.idleFor(Duration.ofMillis(300))
        assertTrue(batches.isEmpty())
        System.setProperty("mymetrakey.camera.image", blank)
        looper.idleFor(Duration.ofMillis(300))
        assertTrue(batches.isNotEmpty() && batches.all { it.isEmpty() })

        // the QR code: its bytes are the QrProto, as the scanner view models decode them
        batches.clear()
        System.setProperty("mymetrakey.camera.image", qrPng(QrProto.ADAPTER.encode(sent)))
        looper.idleFor(Duration.ofMillis(100))
        // Empty batches are skipped; the first one with a code must hold exactly one barcode.
        val barcode = batches.first { it.isNotEmpty() }.single()
        // rawBytes returns the byte segment as written, so it decodes to the protobuf without a
        // text round trip.
        val received = QrProto.ADAPTER.decode(barcode.rawBytes!!)
        assertEquals(sent, received)
        // The url field holds the address in Base64, so it is decoded before comparing.
        assertEquals("http://127.0.0.1:8080/", String(Base64.decode(received.url, Base64.DEFAULT)))
        assertEquals(7, received.locationId)
        assertEquals(42, received.lockerUserId)

        // stopped: the camera hands out no more frames
        owner.registry.currentState = Lifecycle.State.CREATED
        // Cleared after the state change, so only frames from the stopped camera could count.
        batches.clear()
        looper.idleFor(Duration.ofMillis(300))
        assertTrue(batches.isEmpty())
    }
}
