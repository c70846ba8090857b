package app.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.i0_2;

import base.BaseBindingFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import si.solretro.mymetrakey.ui.home.scanqrforlocker.BaseScanQrCodeViewModel;
import si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterFragment;

public abstract class HiltFragmentBase<B extends ViewDataBinding, VM extends BaseScanQrCodeViewModel>
        extends BaseBindingFragment<B, VM> implements c8.b_2 {
 public ViewComponentManager$FragmentContextWrapper componentContextWrapper;

 public boolean contextIsUsable;

 public volatile f_2 componentManager;

 public final Object componentLock = new Object();

 public boolean injected = false;

 @Override
 public final void H(Activity activity) {
   this.L = true;
   // On first attach no wrapper exists yet, so the check passes. Later attaches must come from the
   // same activity.
   boolean attachedToSameActivity = true;
   ViewComponentManager$FragmentContextWrapper contextWrapper = this.componentContextWrapper;
   if (contextWrapper != null && f_2.b(contextWrapper) != activity)
     attachedToSameActivity = false; 
   z.d.r(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
   ensureContextWrapper();
   if (!this.injected) {
     this.injected = true;
     ScanQrFragmentComponent component = (ScanQrFragmentComponent) i();
     // fails unless this instance is a ScanQrCodeRegisterFragment
     ScanQrCodeRegisterFragment fragment = (ScanQrCodeRegisterFragment) this;
     component.inject();
   }
 }

 @Override
 public final LayoutInflater P(Bundle bundle) {
   LayoutInflater layoutInflater = super.P(bundle);
   // Views inflated through this inflater receive the fragment's wrapper context instead of the
   // bare one.
   return layoutInflater.cloneInContext((Context)new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
 }

 @Override
 public final Object i() {
   // The field is volatile, so the unlocked read sees a fully built instance. The lock keeps
   // creation to a single instance.
   if (this.componentManager == null)
     synchronized (this.componentLock) {
       if (this.componentManager == null)
         this.componentManager = new f_2(this); 
     }  
   return this.componentManager.i();
 }

 public final void ensureContextWrapper() {
   // Built only once. Later calls keep the first wrapper even if the base context changes.
   if (this.componentContextWrapper == null) {
     this.componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.n(), this);
     this.contextIsUsable = y7.a_2.a(super.n());
   } 
 }

 @Override
 public final void I(Context context) {
   super.I(context);
   ensureContextWrapper();
   if (!this.injected) {
     this.injected = true;
     ScanQrFragmentComponent component = (ScanQrFragmentComponent) i();
     // fails unless this instance is a ScanQrCodeRegisterFragment
     ScanQrCodeRegisterFragment fragment = (ScanQrCodeRegisterFragment) this;
     component.inject();
   }
 }

 @Override
 public final Context n() {
   // Returns null while there is no base context and it was not found usable when the wrapper was
   // built.
   if (super.n() == null && !this.contextIsUsable)
     return null;
   ensureContextWrapper();
   return this.componentContextWrapper;
 }

 @Override
 public final i0_2.b_2 w() {
   return a8.a_2.a(this, super.w());
 }
}
