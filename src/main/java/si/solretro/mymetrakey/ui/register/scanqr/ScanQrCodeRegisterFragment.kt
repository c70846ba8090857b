/*
 * Hosts the camera preview for scanning a QR code during registration. It binds the layout to
 * ScanQrCodeRegisterViewModel and passes the preview view and cancel button to the base class.
 */
package si.solretro.mymetrakey.ui.register.scanqr

import android.os.Bundle
import android.view.View
import androidx.camera.view.PreviewView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ScanQrForLockerBinding
import app.ui.scanqr.HiltFragmentBase
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.ui.base.BaseViewModel

@AndroidEntryPoint
class ScanQrCodeRegisterFragment : HiltFragmentBase<ScanQrForLockerBinding, ScanQrCodeRegisterViewModel>() {

    override val layoutId = R.layout.fragment_scan_qr_code

    override val viewModel: ScanQrCodeRegisterViewModel by viewModels()

    override lateinit var previewView: PreviewView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // previewView is lateinit, so it is assigned from the binding before startCamera is
        // called. Reading it before assignment would throw.
        previewView = binding.scanPreview
        binding.setViewModel(viewModel)
        startCamera()
        setupCancelButton(binding.cancelButton)
    }

}
