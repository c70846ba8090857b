package si.solretro.mymetrakey.ui.home.scanqrforlocker

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * The scanner view models' hook for one batch of detected barcodes. It suspends, so it is declared
 * here in Kotlin: the Java base only repeats it.
 */
interface BarcodesProcessor {
    suspend fun processBarcodes(barcodes: List<Barcode>)
}

internal suspend fun BaseScanQrCodeViewModel.processDetectedBarcodes(barcodes: List<Barcode>) {
    // Skips the whole batch once an earlier scan has set processing.
    if (!processing) {
        processBarcodes(barcodes)
    }
}
