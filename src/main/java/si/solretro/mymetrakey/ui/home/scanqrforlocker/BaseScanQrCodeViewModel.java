/*
 * Base for view models that turn detected barcodes into actions. onBarcodesDetected launches a
 * coroutine in the view model's scope on the Default dispatcher that runs processDetectedBarcodes,
 * and subclasses supply processBarcodes and stopScanning.
 */
package si.solretro.mymetrakey.ui.home.scanqrforlocker;

import androidx.lifecycle.SavedStateHandle;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

import si.solretro.mymetrakey.ui.base.BaseViewModel;

import kotlinx.coroutines.Dispatchers;

public abstract class BaseScanQrCodeViewModel extends BaseViewModel implements BarcodesProcessor {
    /**
     * Volatile, so a change made on one thread is seen by coroutines running on Default dispatcher
     * threads.
     */
    public volatile boolean processing;

    public BaseScanQrCodeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public static void onBarcodesDetected(BaseScanQrCodeViewModel viewModel, List barcodes) {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> ProcessDetectedBarcodesKt.processDetectedBarcodes(viewModel, barcodes, continuation));
    }

    public abstract Object processBarcodes(List<? extends Barcode> barcodes, Continuation<? super Unit> continuation);

    public abstract void stopScanning();
}
