/*
 * Runs QR scanning for its subclasses. startCamera binds a preview and a frame analyser to the
 * back camera for as long as the fragment's view lives. Each analysed frame goes through an ML Kit
 * scanner limited to QR codes, and any codes found go to the view model through
 * BaseScanQrCodeViewModel.onBarcodesDetected. The cancel button calls stopScanning. Subclasses
 * must set previewView before startCamera runs.
 */
package base

import android.widget.Button
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import si.solretro.mymetrakey.ui.base.BindingFragment
import si.solretro.mymetrakey.ui.home.scanqrforlocker.BaseScanQrCodeViewModel

/**
 * Base of the QR scanner screens: the camera's preview and image analysis run with the view, and
 * every batch of QR codes found in a frame goes to the view model.
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseScanQrCodeViewModel> : BindingFragment<B, VM>() {
    abstract var previewView: PreviewView

    fun startCamera() {
        val scanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
        // The main executor runs both the provider callback and the analyser, so frame handling
        // and view model calls happen on the main thread.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // Keeping only the latest frame drops frames that arrive while one is still being
            // scanned, instead of queueing them.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(executor) { image ->
                // The frame is closed once it is scanned, so the camera hands out the next one.
                scanner.process(InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees))
                    .addOnSuccessListener { barcodes ->
                        if (barcodes.isNotEmpty()) BaseScanQrCodeViewModel.onBarcodesDetected(viewModel, barcodes)
                    }
                    .addOnCompleteListener { image.close() }
            }
            // get does not block here, because the listener runs only after the future has
            // completed.
            val provider = providerFuture.get()
            // Unbinding first clears the use cases from any earlier call, so calling startCamera
            // twice does not stack bindings.
            provider.unbindAll()
            // Tying the camera to viewLifecycleOwner stops it when the view is destroyed, even if
            // the fragment itself lives on.
            provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, executor)
    }

    fun setupCancelButton(button: Button) {
        button.setOnClickListener { viewModel.stopScanning() }
    }
}
