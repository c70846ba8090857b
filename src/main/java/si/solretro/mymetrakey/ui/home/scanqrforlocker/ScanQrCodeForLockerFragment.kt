/*
 * Runs the locker QR scanner screen. After the base fragment builds the view, it takes the preview
 * surface from the binding, gives the view model to the layout, starts the camera and sets up the
 * cancel button.
 */
package si.solretro.mymetrakey.ui.home.scanqrforlocker

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.camera.view.PreviewView
import androidx.fragment.app.viewModels
import app.binding.ScanQrForLockerBinding
import fragments.BaseFragment
import si.solretro.mymetrakey.R

internal class ScanQrCodeForLockerFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_scan_qr_code
    /**
     * viewModels() creates the view model lazily on first access, and it is scoped to this
     * fragment.
     */
    override val viewModel: ScanQrCodeForLockerViewModel by viewModels()
    override lateinit var previewView: PreviewView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // previewView is lateinit, so it is assigned before startCamera; reading it unset
        // throws.
        previewView = (binding as ScanQrForLockerBinding).scanPreview
        (binding as ScanQrForLockerBinding).setViewModel(viewModel)
        startCamera()

        val button: Button = (binding as ScanQrForLockerBinding).cancelButton
        setupCancelButton(button)
    }
}
