/*
 * Binds the delete-success screen's single button to a DeleteSuccessViewModel and turns its click
 * into a navigation event. executeBindings picks the button text from the view model's nav args.
 * onCallback uses the same exit flag to choose between navigating away and returning a fragment
 * result. Dirty bit 0x1 marks a new view model and 0x2 a full rebind; nothing is observed, so
 * onFieldChange never reports a change.
 */
package app.binding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kotlin.Pair;

import deletesuccessargs.DeleteSuccessArgs;
import callback.BindingCallback;
import result.ActionResult;
import androidx.navigation.ActionOnlyNavDirections;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.home.systems.deleteSuccess.DeleteSuccessViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.os.BundleKt;

/**
 * Data binding for the delete-success screen layout.
 */
public final class FragmentDeleteSuccessBinding extends DeleteSuccessBinding implements BindingCallback.BindingCallbackListener {

  /**
   * Gives tv_delete_success and iv_success slots 2 and 3 of the 4-slot array; slot 0 is the root
   * layout and slot 1 the button.
   */
  public static final SparseIntArray sIdsMap = new SparseIntArray();

  static {
    sIdsMap.put(R.id.tv_delete_success, 2);
    sIdsMap.put(R.id.iv_success, 3);
  }

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
   */
  public
  long mDirtyFlags = -1L;
  public
  final BindingCallback mCallback;

  public FragmentDeleteSuccessBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sIdsMap));
  }

  private FragmentDeleteSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1]);
    super.button.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    mCallback = new BindingCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void onCallback(int callbackId) {
    // localize variables for thread safety
    final DeleteSuccessViewModel viewModel = super.viewModel;
    // With exit set, the click navigates to the choose-register-method destination. Otherwise it
    // posts a fragment result under "deleteSuccessRequest" whose bundle carries the nav args' url
    // under "deleteSuccessUrl". With no view model the click does nothing.
    boolean viewModelNotNull = (viewModel != null);
    if (viewModelNotNull) {
      final ActionResult result;
      if (viewModel.getNavArgs().exit) {
        final ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.action_deleteSuccessFragment_to_chooseRegisterMethodFragment);
        result = new ActionResult.ActionResultNavigation(navigationAction);
      } else {
        final Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair<>("deleteSuccessUrl", viewModel.getNavArgs().url)});
        result = new ActionResult.ActionResultFragmentResult("deleteSuccessRequest", bundle);
      }
      viewModel.setValue(viewModel.navigationEvent, result);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    boolean navArgsExit = false;
    final DeleteSuccessViewModel viewModel = super.viewModel;
    DeleteSuccessArgs navArgs = null;
    String buttonText = null;
    // Example: nav args with exit true give action_exit. Exit false, or no view model or nav args,
    // leaves navArgsExit false and gives action_done.
    if ((dirtyFlags & 0x3L) != 0L) {
      // read viewModel.getNavArgs()
      if (viewModel != null) {
        navArgs = viewModel.getNavArgs();
      }
      // read viewModel.getNavArgs().exit
      if (navArgs != null) {
        navArgsExit = navArgs.exit;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        if (navArgsExit) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if (navArgsExit) {
        buttonText = super.button.getResources().getString(R.string.action_exit);
      } else {
        buttonText = super.button.getResources().getString(R.string.action_done);
      }
    }
    if ((dirtyFlags & 0x2L) != 0L) {
      // The listener is attached only when 0x2 is set, while the text is refreshed for a new view
      // model as well.
      super.button.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      TextViewBindingAdapter.setText(super.button, buttonText);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is in both masks of executeBindings, so a full rebind sets both the listener and the
        // text.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setViewModel(DeleteSuccessViewModel viewModel) {
    super.viewModel = viewModel;
    synchronized (this) {
      // 0x1 reruns only the text step; the button listener is not attached again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }

}
