package si.solretro.mymetrakey.ui.home.scanqrforlocker

internal suspend fun BaseScanQrCodeViewModel.processDetectedBarcodes(barcodes: List<r7.a_2>) {
    // Skips the whole batch once an earlier scan has set processing.
    if (!processing) {
        processBarcodes(barcodes)
    }
}
