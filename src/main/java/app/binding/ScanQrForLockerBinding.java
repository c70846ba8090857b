/*
 * Declares the views and view-model slot of the QR scanning layout, a camera preview and a cancel
 * button, for ScanQrForLockerBindingImpl to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import si.solretro.mymetrakey.ui.home.scanqrforlocker.BaseScanQrCodeViewModel;

public abstract class ScanQrForLockerBinding extends ViewDataBinding {
   public BaseScanQrCodeViewModel mViewModel;
   public final PreviewView scanPreview;
   public final Button cancelButton;

   public ScanQrForLockerBinding(Object bindingComponent, View root, PreviewView preview, Button button) {
      // Passes zero observed fields, because nothing in this layout is driven by LiveData.
      super(bindingComponent, root, 0);
      scanPreview = preview;
      cancelButton = button;
   }

   public abstract void setViewModel(BaseScanQrCodeViewModel viewModel);
}
