/*
 * Decodes each scanned barcode's raw bytes as a QrProto message, Base64-decodes its url field, and
 * checks that url against the stored locker systems and the active base URL. A match with the
 * active system posts a single navigation result carrying the location id. A system that is known
 * but not active, or one that is not known, posts an error message instead. The processing flag is
 * shared with processDetectedBarcodes and stops further batches once navigation starts.
 * stopScanning resets the navigation event to none.
 */
package si.solretro.mymetrakey.ui.home.scanqrforlocker

import result.ActionResult
import result.ErrorMessageResult
import android.util.Base64
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.google.mlkit.vision.barcode.common.Barcode
import java.io.IOException
import logging.Logger
import model.ParsedQrCode
import app.settings.SettingsStore
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.QrProto

internal class ScanQrCodeForLockerViewModel(
    private val serverStore: SettingsStore,
    savedStateHandle: SavedStateHandle
) : BaseScanQrCodeViewModel(savedStateHandle) {

    override fun stopScanning() {
        setValue(navigationEvent, ActionResult.ActionResultNone)
    }

    override suspend fun processBarcodes(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            // Barcodes with no raw bytes are skipped, and the loop moves on to the next one.
            val byteArray = barcode.rawBytes?.copyOf() ?: continue
            Logger.log(barcode.rawValue)
            Logger.debug("Raw Base64 QR data: ${Base64.encodeToString(byteArray, Base64.DEFAULT)}")
            try {
                val qrProto = QrProto.ADAPTER.decode(byteArray)
                val url = Base64.decode(qrProto.url, Base64.DEFAULT).toString(Charsets.UTF_8).trim()
                val scannedQr = ParsedQrCode(url, qrProto.lockerUserId, qrProto.locationId)
                Logger.log("QRCode parsed: ${scannedQr.lockerUserId} ${scannedQr.locationId} ${scannedQr.url}")

                // With no base URL stored, the whole batch ends here, so later barcodes in the
                // list are not examined.
                val systemActive = serverStore.getBaseUrl() ?: return
                // The system may be stored with or without a trailing slash
                if (serverStore.findLockerSystem(scannedQr.url) ||
                    serverStore.findLockerSystem("${scannedQr.url}/")
                ) {
                    // Example: a scanned url "abc" matches a stored active value of either "abc"
                    // or "abc/".
                    if (systemActive == scannedQr.url || systemActive == "${scannedQr.url}/") {
                        // Batches run at once on several threads: the flag is tested and set under one lock.
                        synchronized(this) {
                            // Once set, processing stays true in this code, so later matching
                            // barcodes in this batch or in other batches post nothing.
                            if (!processing) {
                                processing = true
                                postValue(navigationEvent, ActionResult.ActionResultFragmentResult("request_key", bundleOf("locationid" to scannedQr.locationId)))
                            }
                        }
                    } else {
                        postValue(errorMessage, ErrorMessageResult(R.string.msg_activate_another_system))
                    }
                } else {
                    postValue(errorMessage, ErrorMessageResult(R.string.msg_add_new_system))
                }
            } catch (e: IOException) {
                // a truncated or foreign code, or bytes that are not a message
                Logger.error(e, "Error decoding QR")
            } catch (e: IllegalArgumentException) {
                // a url field that is not Base64
                Logger.error(e, "Error decoding QR")
            }
        }
    }
}
