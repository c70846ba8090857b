/*
 * Base class for fragments that Hilt injects. On attach it builds a context wrapper tied to this
 * fragment and lazily creates the fragment component. It then injects the fragment once through
 * ScanQrFragmentComponent. The injected flag keeps injection to a single time, whichever onAttach
 * overload runs first. getContext and the layout inflater both hand out wrapped contexts, and the
 * default ViewModel factory is routed through Hilt.
 */
package app.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import base.BaseBindingFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import si.solretro.mymetrakey.ui.home.scanqrforlocker.BaseScanQrCodeViewModel;
import si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterFragment;

public abstract class HiltFragmentBase<B extends ViewDataBinding, VM extends BaseScanQrCodeViewModel>
        extends BaseBindingFragment<B, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
 /**
  * Created once by ensureContextWrapper and reused afterwards; getContext returns this wrapper
  * instead of the raw host context.
  */
 public ContextWrapper componentContextWrapper;

 /**
  * Read from the Hilt flag at the moment the wrapper is built; when true, getContext skips the
  * null return for a fragment that has no host context.
  */
 public boolean disableGetContextFix;

 /**
  * volatile, together with componentLock, supports double-checked creation in generatedComponent,
  * so concurrent callers all share one manager.
  */
 public volatile FragmentComponentManager componentManager;

 public final Object componentLock = new Object();

 public boolean injected = false;

 @Override
 public final void onAttach(Activity activity) {
   super.onAttach(activity);
   boolean attachedToSameActivity = true;
   ContextWrapper contextWrapper = this.componentContextWrapper;
   // If a wrapper already exists from an earlier attach, it must resolve to this same activity;
   // attaching to a different activity fails the state check below.
   if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity)
     attachedToSameActivity = false; 
   dagger.hilt.internal.Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
   ensureContextWrapper();
   // The flag is set before injecting, so a second onAttach call skips injection even if this
   // attach goes on to throw.
   if (!this.injected) {
     this.injected = true;
     ScanQrFragmentComponent component = (ScanQrFragmentComponent) generatedComponent();
     // fails unless this instance is a ScanQrCodeRegisterFragment
     ScanQrCodeRegisterFragment fragment = (ScanQrCodeRegisterFragment) this;
     component.inject(fragment);
   }
 }

 @Override
 public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
   LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
   // Views inflated through the returned inflater see a context that is wrapped for this fragment.
   return layoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(layoutInflater, this));
 }

 @Override
 public final Object generatedComponent() {
   // The first check avoids taking the lock once the manager exists; the second check stops two
   // threads from each creating a manager.
   if (this.componentManager == null)
     synchronized (this.componentLock) {
       if (this.componentManager == null)
         this.componentManager = new FragmentComponentManager(this); 
     }  
   return this.componentManager.generatedComponent();
 }

 public final void ensureContextWrapper() {
   if (this.componentContextWrapper == null) {
     this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
     this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
   } 
 }

 @Override
 public final void onAttach(Context context) {
   super.onAttach(context);
   ensureContextWrapper();
   if (!this.injected) {
     this.injected = true;
     ScanQrFragmentComponent component = (ScanQrFragmentComponent) generatedComponent();
     // fails unless this instance is a ScanQrCodeRegisterFragment
     ScanQrCodeRegisterFragment fragment = (ScanQrCodeRegisterFragment) this;
     component.inject(fragment);
   }
 }

 @Override
 public final Context getContext() {
   // With the fix enabled, a fragment that has no host context reports null rather than handing
   // out the wrapper.
   if (super.getContext() == null && !this.disableGetContextFix)
     return null;
   ensureContextWrapper();
   return this.componentContextWrapper;
 }

 @Override
 public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
   // Wraps the superclass factory, so Hilt's factory is layered over it rather than replacing it.
   return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
 }
}
