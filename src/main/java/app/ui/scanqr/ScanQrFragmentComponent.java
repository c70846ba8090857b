/*
 * Declares the injection entry point that HiltFragmentBase casts its generated component to.
 */
package app.ui.scanqr;

import si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterFragment;

public interface ScanQrFragmentComponent {

    void inject(ScanQrCodeRegisterFragment fragment);
}
