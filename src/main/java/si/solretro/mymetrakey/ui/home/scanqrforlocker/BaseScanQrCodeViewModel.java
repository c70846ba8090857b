package si.solretro.mymetrakey.ui.home.scanqrforlocker;

import androidx.lifecycle.SavedStateHandle;

import f8.d;

import i8.c_2;

import java.util.List;

import si.solretro.mymetrakey.ui.base.BaseViewModel;

import w8.b0_2;

public abstract class BaseScanQrCodeViewModel extends BaseViewModel {
    /**
     * Volatile so a write on one thread is visible to the others.
     */
    public volatile boolean processing;

    public BaseScanQrCodeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Starts processing of one batch of detected barcodes in a coroutine and returns without
     * waiting for it.
     */
    public static void onBarcodesDetected(BaseScanQrCodeViewModel baseScanQrCodeViewModel, List list) {
        y.a_2.D(y.a_2.z(baseScanQrCodeViewModel), b0_2.a,
                new BaseScanQrCodeViewModel$processImageProxy$1$1(baseScanQrCodeViewModel, list, null), 2);
    }

    /**
     * Suspending hook where subclasses handle the decoded barcodes.
     */
    public abstract Object processBarcodes(List<? extends r7.a_2> list, c_2<? super d> continuation);

    public abstract void stopScanning();
}
