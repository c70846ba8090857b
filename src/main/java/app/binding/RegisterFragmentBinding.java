/*
 * Keeps the registration form's email and URL fields, their helper texts, the register button, the
 * scan-QR link and the included toolbar in step with a RegisterViewModel. Text typed into the
 * fields flows back through the two InverseBindingListeners. Changes to the urlError and
 * emailError LiveData arrive through onFieldChange, set a dirty bit and request a rebind.
 * executeBindings then snapshots the bits, rebinds only the views whose masks they hit, and ends
 * by running the toolbar's own pending bindings. Button and toolbar clicks go through
 * BindingCallback ids to onCallback, which reads the view model only when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindingAdapter;
import callback.BindingCallback;
import kotlin.jvm.functions.Function0;
import navigation2.RegisterActionCallback;
import mibebex.EmailFocusListener;
import androidx.appcompat.content.res.AppCompatResources;
import result.ActionResult;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.register.register.RegisterUrlFocusListener;
import si.solretro.mymetrakey.ui.register.register.RegisterViewModel;
import kotlin.Unit;
import app.ui.LinkSpanHelper;

/**
 * Binds the register form to RegisterViewModel. Dirty bits: 1 urlError, 2 the included
 * toolbar, 4 emailError, 8 view model replaced, 16 full invalidate. Observer ids are 0
 * urlError, 1 toolbar and 2 emailError.
 */
public final class RegisterFragmentBinding extends RegisterBinding implements BindingCallback.BindingCallbackListener {
   public static final ViewDataBinding.IncludedLayouts TOOLBAR_INCLUDES;
   public static final SparseIntArray SPARSE_INCLUDES;
   // Writes the edited text back into the view model
   public InverseBindingListener emailTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
         String text = TextViewBindingAdapter.getTextString(emailInput);
         RegisterViewModel viewModel = mViewModel;
         if (viewModel != null) {
            // This is a plain field write, so nothing observes it and no rebind follows;
            // executeBindings reads email back only when the view model changes or on a full
            // invalidate.
            viewModel.email = text;
         }
      }
   };
   /**
    * Does the same for the URL field; with no view model the typed text is dropped.
    */
   public InverseBindingListener urlTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
         String text = TextViewBindingAdapter.getTextString(urlInput);
         RegisterViewModel viewModel = mViewModel;
         if (viewModel != null) {
            // As with email, this direct field write triggers no rebind.
            viewModel.url = text;
         }
      }
   };
   /**
    * Starts with every bit set, but the constructor's invalidateAll overwrites it with 16 before
    * any binding pass runs.
    */
   public long mDirtyFlags = -1L;
   /**
    * The register callback uses id 2 and the back callback id 1; these ids must match the branches
    * in onCallback.
    */
   public final BindingCallback mCallbackRegister;
   public final BindingCallback mCallbackBack;

   static {
      // The included toolbar layout fills slot 7 of the 10 mapped bindings and sits inside the
      // root view at slot 0.
      TOOLBAR_INCLUDES = new ViewDataBinding.IncludedLayouts(10);
      TOOLBAR_INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{7}, new int[]{R.layout.toolbar});
      SPARSE_INCLUDES = new SparseIntArray();
      // The guideline and image get slots 8 and 9 so mapBindings finds them by id; nothing here
      // binds them.
      SPARSE_INCLUDES.put(R.id.guideline_button, 8);
      SPARSE_INCLUDES.put(R.id.imageView, 9);
   }

   public RegisterFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the inflated tree once and returns a 10-slot array indexed as declared
      // in the static block.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, TOOLBAR_INCLUDES, SPARSE_INCLUDES));
   }

   private RegisterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order is 1 emailLayout, 2 emailInput, 3 urlLayout, 4 urlInput, 5 registerButton, 6
      // scanQrLink, 7 toolbar; a wrong index fails its cast when the layout is inflated.
      super(bindingComponent, root, (TextInputEditText)bindings[2], (TextInputEditText)bindings[4], (TextInputLayout)bindings[1], (TextInputLayout)bindings[3], (ToolbarBinding)bindings[7], (Button)bindings[5], (TextView)bindings[6]);
      // Clears the layout-supplied tags that mapBindings used to locate each view.
      emailInput.setTag(null);
      urlInput.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      emailLayout.setTag(null);
      urlLayout.setTag(null);
      // Links the included toolbar to this binding, so rebind requests from the toolbar are
      // forwarded here.
      if (toolbarBinding != null) {
         setContainedBinding(toolbarBinding);
      }
      registerButton.setTag(null);
      scanQrLink.setTag(null);
      // Lets DataBindingUtil.getBinding(root) return this instance.
      root.setTag(R.id.dataBinding, this);
      mCallbackRegister = new BindingCallback(this, 2);
      mCallbackBack = new BindingCallback(this, 1);
      // Schedules the first full bind with bit 16, so every view gets its initial values on the
      // first pass.
      invalidateAll();
   }

   /**
    * Reached through onFieldChange for observer id 0. fieldId 0 means the LiveData value itself
    * changed, and it marks bit 1 so that only the URL helper text is rebound. Any other fieldId
    * returns false, which tells the caller no rebind is needed.
    */
   private boolean onChangeViewModelUrlError(LiveData urlError, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Same pattern for emailError under observer id 2, marking bit 4.
    */
   private boolean onChangeViewModelEmailError(LiveData emailError, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Bit 2 appears in none of executeBindings' masks, so a toolbar change only reaches
    * executeBindingsOn(toolbarBinding) at the end of the pass.
    */
   private boolean onChangeToolbarBinding(ToolbarBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   // Callback 1 is the toolbar's back action, callback 2 the register button
   @Override
   public final void onCallback(int callbackId) {
      if (callbackId != 1) {
         if (callbackId == 2) {
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
               // Reads nothing from the views here; the field contents reach the view model
               // through the inverse listeners.
               viewModel.register();
            }
         }
      } else {
         BaseViewModel viewModel = mViewModel;
         if (viewModel != null) {
            // Back posts ActionResultNone to the view model's navigationEvent through setValue;
            // with no view model bound the click does nothing.
            viewModel.setValue(viewModel.navigationEvent, ActionResult.ActionResultNone.INSTANCE);
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Snapshots and clears the bits under the same lock the change handlers use. A change that
      // arrives mid-pass then sets fresh bits for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }

      RegisterViewModel viewModel = mViewModel;
      Function0<Unit> scanQrEvent;
      RegisterActionCallback urlTextCallback;
      boolean toolbarVisible;
      int buttonTextRes;
      EmailFocusListener emailFocusListener;
      RegisterUrlFocusListener urlFocusListener;
      RegisterActionCallback emailTextCallback;
      String url;
      String email;
      Integer urlError;
      Integer emailError;
      // 0x1d covers the urlError, emailError, view-model and full-invalidate bits; only the
      // toolbar bit 2 is left out, since nothing here reads the toolbar's state.
      if ((dirtyFlags & 0x1dL) != 0L) {
         // Plain view-model properties are read only when the view model changed or on a full
         // invalidate (0x18). Example: a urlError change gives dirty = 0x1, which skips this read
         // and leaves the values null. The 0x18 block below is skipped as well, so the views keep
         // their old values.
         if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
            scanQrEvent = viewModel.getNavigateToScanQrCodeClickListener();
            urlTextCallback = viewModel.getUrlTextChangedListener();
            url = viewModel.url;
            toolbarVisible = viewModel.getAddSystem();
            email = viewModel.email;
            buttonTextRes = viewModel.getTitleRes();
            emailFocusListener = viewModel.getEmailFocusListener();
            urlFocusListener = viewModel.getUrlFocusListener();
            emailTextCallback = viewModel.getEmailTextChangedListener();
         } else {
            emailTextCallback = null;
            scanQrEvent = null;
            urlTextCallback = null;
            buttonTextRes = 0;
            emailFocusListener = null;
            toolbarVisible = false;
            email = null;
            urlFocusListener = null;
            url = null;
         }

         // 0x19 re-reads the URL error on its own change (bit 1), on a view-model change or on a
         // full invalidate.
         if ((dirtyFlags & 0x19L) != 0L) {
            LiveData urlErrorData;
            if (viewModel != null) {
               urlErrorData = viewModel.urlError;
            } else {
               urlErrorData = null;
            }
            // Re-registering on each view-model change keeps the observer on the current
            // urlError LiveData. Id 0 must match onFieldChange.
            updateLiveDataRegistration(0, urlErrorData);
            if (urlErrorData != null) {
               urlError = (Integer)urlErrorData.getValue();
            } else {
               urlError = null;
            }
         } else {
            urlError = null;
         }

         // Mirrors the URL block for emailError, using observer id 2 and bit 4.
         if ((dirtyFlags & 0x1cL) != 0L) {
            LiveData emailErrorData;
            if (viewModel != null) {
               emailErrorData = viewModel.emailError;
            } else {
               emailErrorData = null;
            }
            updateLiveDataRegistration(2, emailErrorData);
            if (emailErrorData != null) {
               // The LiveData must hold an Integer or null; the cast fails on any other type.
               emailError = (Integer)emailErrorData.getValue();
            } else {
               emailError = null;
            }
         } else {
            emailError = null;
         }
      } else {
         url = null;
         emailTextCallback = null;
         emailError = null;
         scanQrEvent = null;
         urlTextCallback = null;
         buttonTextRes = 0;
         emailFocusListener = null;
         toolbarVisible = false;
         urlError = null;
         urlFocusListener = null;
         email = null;
      }

      // With no view model bound this branch still runs and clears both fields, their listeners
      // and the link action, and hides the toolbar, since every value falls back to null or false.
      if ((dirtyFlags & 0x18L) != 0L) {
         TextViewBindingAdapter.setText(emailInput, email);
         ViewBindingAdapter.bindFocusListener(emailInput, emailFocusListener);
         // The view model's callback fills the on-text-changed slot and emailTextAttrChanged fills
         // the inverse slot, so each edit both notifies the view model and writes email back.
         TextViewBindingAdapter.setTextWatcher(emailInput, null, emailTextCallback, null, emailTextAttrChanged);
         TextViewBindingAdapter.setText(urlInput, url);
         ViewBindingAdapter.bindFocusListener(urlInput, urlFocusListener);
         TextViewBindingAdapter.setTextWatcher(urlInput, null, urlTextCallback, null, urlTextAttrChanged);
         View toolbarRoot = toolbarBinding.getRoot();
         // The toolbar shows only when getAddSystem() is true; otherwise it is GONE and takes no
         // layout space.
         toolbarRoot.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
         registerButton.setText(buttonTextRes);
         LinkSpanHelper.applyClickableSpan(scanQrLink, scanQrLink.getResources().getString(R.string.msg_or_scan_qr),
               scanQrLink.getResources().getString(R.string.msg_scan_qr_code), scanQrEvent, true);
      }

      if ((dirtyFlags & 0x1cL) != 0L) {
         // emailError is null when there is no LiveData or no value, and that null is passed to
         // the helper-text adapter unchanged.
         ViewBindingAdapter.setHelperTextResource(emailLayout, emailError);
      }

      if ((dirtyFlags & 0x19L) != 0L) {
         ViewBindingAdapter.setHelperTextResource(urlLayout, urlError);
      }

      // Bit 0x10 is only set by invalidateAll, so the static parts are bound once
      if ((dirtyFlags & 0x10L) != 0L) {
         toolbarBinding.setNavigationIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back));
         toolbarBinding.setNavigationClickListener(mCallbackBack);
         toolbarBinding.setTitle(getRoot().getResources().getString(R.string.action_add_system));
         registerButton.setOnClickListener(mCallbackRegister);
      }

      // Runs the toolbar's pending bindings, including those queued by its invalidateAll, after
      // this layout's views are set.
      executeBindingsOn(toolbarBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Pending work in either this binding or the included toolbar counts.
         if (mDirtyFlags != 0L) {
            return true;
         }
      }

      return toolbarBinding.hasPendingBindings() ? true : false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, because bit 16 alone satisfies every mask in executeBindings,
         // so any other pending bits add nothing.
         mDirtyFlags = 16L;
      }

      toolbarBinding.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            // Ids outside 0 to 2 return false, meaning no rebind.
            return localFieldId != 2 ? false : onChangeViewModelEmailError((LiveData)object, fieldId);
         } else {
            return onChangeToolbarBinding((ToolbarBinding)object, fieldId);
         }
      } else {
         return onChangeViewModelUrlError((LiveData)object, fieldId);
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The toolbar gets the same lifecycle owner, so its LiveData observers follow the same
      // lifecycle as this binding's.
      toolbarBinding.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setViewModel(RegisterViewModel viewModel) {
      mViewModel = viewModel;
      synchronized(this) {
         // Bit 8 re-reads every view-model value and moves both error observers to the new view
         // model's LiveData.
         mDirtyFlags |= 8L;
      }

      notifyPropertyChanged(13);
      requestRebind();
   }
}
