/*
 * Turns scanned QR codes into a stored base URL and a step forward in the registration flow.
 * processBarcodes feeds each barcode's raw bytes to parseQrCode. That method decodes the QrProto
 * message, Base64-decodes its url, rejects an already known system when one is being added, checks
 * the URL's shape, and hands valid codes to handleParsedQrCode. The processing flag, shared with
 * the base class, lets only the first valid code navigate. stopScanning picks the exit route from
 * navArgs.checkType.
 */
package si.solretro.mymetrakey.ui.register.scanqr

import android.util.Base64
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.ActionOnlyNavDirections
import com.google.mlkit.vision.barcode.common.Barcode
import dagger.hilt.android.lifecycle.HiltViewModel
import result.ActionResult
import result.ErrorMessageResult
import logging.Logger
import model.ParsedQrCode
import app.ui.scanqr.ActionScanQrCodeFragmentToEnterEmailFragment
import scanqr.ScanQrCodeFragmentArgs
import app.settings.SettingsStore
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.QrProto
import si.solretro.mymetrakey.ui.home.scanqrforlocker.BaseScanQrCodeViewModel
import si.solretro.mymetrakey.ui.register.checkemail.CheckType
import validation.EmailValidationResult
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

@HiltViewModel
class ScanQrCodeRegisterViewModel @Inject constructor(
    private val settings: SettingsStore,
    savedStateHandle: SavedStateHandle
) : BaseScanQrCodeViewModel(savedStateHandle) {

    val navArgs: ScanQrCodeFragmentArgs by navArgs()

    /**
     * REGISTER pops back to the register-method chooser. Every other check type posts
     * ActionResultNone, so nothing navigates.
     */
    override fun stopScanning() {
        setValue(navigationEvent,
            when(navArgs.checkType) {
                CheckType.REGISTER ->
                    ActionResult.ActionResultNavigation(ActionOnlyNavDirections(
                        R.id.action_pop_to_ChooseRegisterMethodFragment
                    ))
                else -> ActionResult.ActionResultNone
        })
    }

    override suspend fun processBarcodes(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            // Barcodes without raw bytes are skipped. Each remaining barcode is parsed in list
            // order, so every code found in one frame gets handled.
            val qr = barcode.rawBytes ?: continue
            Logger.info(barcode.rawValue)
            parseQrCode(qr)
        }
    }

    suspend fun parseQrCode(qrCodeProtoData: ByteArray) {
        try {
            Logger.debug("Raw Base64 QR data: ${Base64.encodeToString(qrCodeProtoData, Base64.DEFAULT)}")
            val qrProto = QrProto.ADAPTER.decode(qrCodeProtoData)
            // The url field is itself Base64 text. It is decoded a second time, and the resulting
            // bytes become a String through Kotlin's UTF-8 conversion.
            val urlString = String(Base64.decode(qrProto.url, Base64.DEFAULT))
            val parsedQrCode = ParsedQrCode(urlString, qrProto.lockerUserId, qrProto.locationId)


            // This check runs only when adding a system. If settings already knows the URL,
            // msg_system_exists is posted and parsing stops before validation or navigation.
            if(navArgs.checkType == CheckType.ADD_SYSTEM) {
                if (settings.findLockerSystem(parsedQrCode.url)) {
                    postValue(errorMessage, ErrorMessageResult(R.string.msg_system_exists))
                    return
                }
            }

            val url = parsedQrCode.url
            val urlValidation = if (url.isBlank()) {
                EmailValidationResult(false, R.string.error_url_invalid)
            } else if (!Patterns.WEB_URL.matcher(url.trim()).matches()) {
                EmailValidationResult(false, R.string.error_url_invalid)
            } else {
                EmailValidationResult(true, null)
            }

            // An invalid URL only yields a debug line in each Timber tree. No error message is
            // posted to the screen.
            if(urlValidation.isValid) {
                handleParsedQrCode(parsedQrCode)
            } else {
                // Invalid URL: notify every registered log tree
                for (tree in Timber.forest()) {
                    tree.d("Invalid URL: $url")
                }
            }
        } catch (e: IOException) {
            // a truncated or foreign code, or bytes that are not a message
            Logger.error(e, "Error decoding QR")
        } catch (e: IllegalArgumentException) {
            // a url field that is not Base64
            Logger.error(e, "Error decoding QR")
        }
    }

    /**
     * Stores the trimmed URL as the base URL, then navigates to email entry, carrying checkType.
     * Once processing is set, later calls skip navigation but still overwrite the base URL.
     */
    fun handleParsedQrCode(parsedQrCode: ParsedQrCode) {
        Logger.info("QRCode parsed: ${parsedQrCode.lockerUserId} ${parsedQrCode.locationId} ${parsedQrCode.url}")
        settings.setBaseUrl(parsedQrCode.url.trim())
        if (processing) {
            return
        }
        processing = true
        postValue(navigationEvent,
            ActionResult.ActionResultNavigation(ActionScanQrCodeFragmentToEnterEmailFragment(navArgs.checkType)))
    }



}
