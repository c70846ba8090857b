/*
 * Wires the cancel button of the QR scanning layout to BaseScanQrCodeViewModel.stopScanning
 * through a single BindingCallback. The click listener is the only binding, and it is set once on
 * a full invalidate. The view model is read when the click happens, so setViewModel just stores it
 * and schedules a pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingCallback;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.home.scanqrforlocker.BaseScanQrCodeViewModel;

public final class ScanQrForLockerBindingImpl extends ScanQrForLockerBinding implements BindingCallback.BindingCallbackListener {
   public static final SparseIntArray SPARSE_INCLUDES = new SparseIntArray();
   public long mDirtyFlags = -1L;
   public final BindingCallback mCallbackCancel;

   static {
      // The preview and the cutout get slots 2 and 3 by id; slot 1 holds the cancel button and
      // slot 0 the root.
      SPARSE_INCLUDES.put(R.id.preview_view, 2);
      SPARSE_INCLUDES.put(R.id.qr_cutout, 3);
   }

   public ScanQrForLockerBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, SPARSE_INCLUDES));
   }

   private ScanQrForLockerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (PreviewView)bindings[2], (Button)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      cancelButton.setTag(null);
      root.setTag(R.id.dataBinding, this);
      mCallbackCancel = new BindingCallback(this, 1);
      invalidateAll();
   }

   @Override
   public final void onCallback(int callbackId) {
      BaseScanQrCodeViewModel viewModel = mViewModel;
      if (viewModel != null) {
         viewModel.stopScanning();
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }

      // Bit 2 comes only from invalidateAll. Bit 1 from setViewModel binds nothing, because the
      // listener needs no view-model values.
      if ((dirtyFlags & 2L) != 0L) {
         cancelButton.setOnClickListener(mCallbackCancel);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return mDirtyFlags != 0L ? true : false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         mDirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No LiveData or observables are registered, so no field change ever triggers a rebind.
      return false;
   }

   @Override
   public final void setViewModel(BaseScanQrCodeViewModel viewModel) {
      mViewModel = viewModel;
      synchronized(this) {
         mDirtyFlags |= 1L;
      }

      notifyPropertyChanged(13);
      requestRebind();
   }
}
