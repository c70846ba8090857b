/*
 * Binds the delete-system screen to a DeleteSystemViewModel. It puts the system name from the nav
 * args into the title in bold and pushes the trimmed confirmation text into the view model. The
 * delete button is enabled only when the lowercased confirmation equals the hint string, and back
 * and delete clicks are routed through BindingCallback ids into onCallback. Pending work is kept
 * in dirtyFlags: 0x1 is the toolbar, 0x2 the confirmation LiveData, 0x4 the view model and 0x8 a
 * full invalidate. Setters and change handlers set bits, and executeBindings takes and clears them
 * under the lock, updates only the affected views, then runs the toolbar binding.
 */
package app.binding;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import result.ActionResult;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.BindingCallback;
import kotlin.text.StringsKt;
import nav.systems.DeleteSystemFragmentArgs;
import androidx.appcompat.content.res.AppCompatResources;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.LockerSystemDomain;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemViewModel;
import app.util.ViewBindingAdapter;
import app.ui.ValidationTextWatcher;

public final class DeleteSystemBindingImpl extends DeleteSystemBinding implements BindingCallback.BindingCallbackListener {

  /**
   * Slot 0 includes the toolbar layout, which is bound into slot 5 of the 8 binding slots.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 6 and 7 are found by id only and are not kept as fields.
   */
  public static final SparseIntArray sViewsWithIds;

  public final BindingCallback backListener;

  public final BindingCallback deleteListener;

  /**
   * Installed on confirmInput as its after-text-changed watcher during the first full pass.
   */
  public NameInverseListener nameListener = new NameInverseListener();

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8.
   */
  public long dirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {5}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_delete_subtitle, 6);
    sViewsWithIds.put(R.id.tv_delete_text, 7);
  }

  public DeleteSystemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root view and fills 8 slots, and the private constructor casts slots 1
    // to 5 into fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DeleteSystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (Button) bindings[4]
        , (TextInputEditText) bindings[3]
        , (TextInputLayout) bindings[2]
        , (ToolbarBinding) bindings[5]
        , (TextView) bindings[1]
        );
    this.deleteButton.setTag(null);
    this.confirmInput.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.inputLayout.setTag(null);
    // Registers the included toolbar binding as a child of this binding.
    setContainedBinding(this.toolbar);
    this.titleText.setTag(null);
    // Tagging the root with this binding lets the data binding library find it from the view.
    root.setTag(R.id.dataBinding, this);
    // Ids 1 and 2 are the cases in onCallback: 1 is back and 2 is delete.
    this.backListener = new BindingCallback(this, 1);
    this.deleteListener = new BindingCallback(this, 2);
    // 0x8 matches every mask below (0x8 & 0xe = 0x8 and 0x8 & 0xc = 0x8), so the first pass runs
    // every branch.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending if this binding has dirty bits or the included toolbar still has work.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns 0x8 rather than OR-ing it in, so any partial bits are replaced by a full rebind.
      // The toolbar is invalidated as well.
      this.dirtyFlags = 0x8L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Local field 0 is the toolbar, and field 1 is the confirmation LiveData registered in
    // executeBindings. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding) variable, fieldId);
      case 1 :
        return onChangeViewModelConfirmation((androidx.lifecycle.MutableLiveData) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
    switch (fieldId) {
      // Only property id 0 marks the toolbar dirty. Other property ids return false and are
      // ignored.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelConfirmation(androidx.lifecycle.MutableLiveData confirmation, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a change made while binding sets new bits
      // and triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelName = null;
    LiveData viewModelConfirmation = null;
    java.lang.String viewModelGetNavArgsSystemName = null;
    java.lang.String viewModelConfirmationGetValue = null;
    java.lang.String msgTitleFormat = null;
    DeleteSystemViewModel viewModel = mViewModel;
    DeleteSystemFragmentArgs viewModelGetNavArgs = null;
    LockerSystemDomain viewModelGetNavArgsSystem = null;

    // 0xe is confirmation, view model or full invalidate. Only a toolbar change (0x1) skips
    // reading the view model.
    if ((dirtyFlags & 0xeL) != 0) {

      // The nav args and name are read only when the view model or everything changed. Any null
      // along viewModel, navArgs, system leaves the system name null.
      if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
              viewModelGetNavArgs = viewModel.getNavArgs();
              viewModelName = viewModel.name;
            }

            if (viewModelGetNavArgs != null) {
              viewModelGetNavArgsSystem = viewModelGetNavArgs.system;
            }

            if (viewModelGetNavArgsSystem != null) {
              viewModelGetNavArgsSystemName = viewModelGetNavArgsSystem.name;
            }
        msgTitleFormat = titleText.getResources().getString(R.string.msg_delete_title, viewModelGetNavArgsSystemName);
      }

      if (viewModel != null) {
        viewModelConfirmation = viewModel.confirmation;
      }
      // Points slot 1 at the current confirmation LiveData, or drops it when null. A later value
      // change then calls onChangeViewModelConfirmation and sets 0x2.
      updateLiveDataRegistration(1, viewModelConfirmation);

      if (viewModelConfirmation != null) {
        viewModelConfirmationGetValue = (String) viewModelConfirmation.getValue();
      }
    }
    // One-time wiring runs only on a full invalidate: the delete click listener, the text watcher,
    // the hint with its validation watcher, and the toolbar's icon, back listener, title and
    // subtitle flag.
    if ((dirtyFlags & 0x8L) != 0) {
      this.deleteButton.setOnClickListener(this.deleteListener);
      // Only the after-change listener is given, so each edit makes nameListener push the trimmed
      // text into the view model.
      TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, this.nameListener);
      String hintText = inputLayout.getResources().getString(R.string.msg_delete_hint);
      EditText editText = this.inputLayout.getEditText();
      if (editText != null) {
        ViewBindingAdapter.updateHint(this.inputLayout, hintText, editText);
        editText.addTextChangedListener(new ValidationTextWatcher(editText, this.inputLayout, hintText));
      }
      this.toolbar.setNavigationIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back));
      this.toolbar.setNavigationClickListener(this.backListener);
      this.toolbar.setTitle(getRoot().getResources().getString(R.string.title_delete));
      this.toolbar.setSubtitleVisible();
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Delete is enabled only when the typed text matches the hint
      String deleteHint = this.deleteButton.getContext().getString(R.string.msg_delete_hint);
      // Only the confirmation is lowercased, using the default locale, and the hint is compared as
      // it stands. A null confirmation compares against null, gives false and leaves the button
      // disabled.
      Locale locale = Locale.getDefault();
      String confirmationLower = viewModelConfirmationGetValue != null ? viewModelConfirmationGetValue.toLowerCase(locale) : null;
      this.deleteButton.setEnabled(deleteHint.equals(confirmationLower));
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The view model's name is written back into the field that feeds it. The text adapter
      // leaves the field alone when the text is unchanged, which stops the edit round trip from
      // repeating.
      TextViewBindingAdapter.setText(this.confirmInput, viewModelName);
      // Show the system name in bold inside the title
      int boldStart = viewModelGetNavArgsSystemName != null ? StringsKt.indexOf(msgTitleFormat, viewModelGetNavArgsSystemName, 0, false) : -1;
      // The search is case-sensitive and starts at index 0. If the name does not occur, the
      // title text is not updated at all. For example, a name of length 5 found at index 12
      // gives an end-exclusive span from 12 to 17.
      if (boldStart >= 0) {
        int boldEnd = viewModelGetNavArgsSystemName.length() + boldStart;
        SpannableString styledText = new SpannableString(msgTitleFormat);
        // SPAN_EXCLUSIVE_EXCLUSIVE: the span does not grow at either edge.
        styledText.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.titleText.setText(styledText);
      }
    }
    // Runs the toolbar's pending bindings after the setup above has set its variables.
    executeBindingsOn(this.toolbar);
  }

  @Override
  public final void setViewModel(DeleteSystemViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 makes the next pass reread the nav args, the name and the confirmation source.
      // requestRebind then schedules executeBindings.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same lifecycle owner to the included toolbar binding.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void onCallback(int actionId) {
    switch(actionId) {
      case 1: {

        // Back only needs the base view model type. With a null view model the click does nothing.
        BaseViewModel viewModel = mViewModel;

        boolean viewModelNonNull = false;

        viewModelNonNull = (viewModel) != (null);
        if (viewModelNonNull) {

          // Back posts ActionResultNone to navigationEvent rather than navigating from here.
          viewModel.setValue(viewModel.navigationEvent, ActionResult.ActionResultNone.INSTANCE);
        }
        break;
      }
      case 2: {

        DeleteSystemViewModel viewModel = mViewModel;

        boolean viewModelNonNull = false;

        viewModelNonNull = (viewModel) != (null);
        if (viewModelNonNull) {

          // The confirmation is not checked again here, so only the button's enabled state guards
          // this call.
          viewModel.deleteAccount();
        }
        break;
      }
    }
  }
  /**
   * Reads the field text, trims it and stores it both in name and in confirmation. For example, "
   * abc " becomes "abc". Setting confirmation fires the LiveData observer, which sets 0x2 so the
   * button's enabled state is recomputed.
   */
  private class NameInverseListener implements InverseBindingListener {

    @Override
    public final void onChange() {
      String text = TextViewBindingAdapter.getTextString(confirmInput);

      DeleteSystemViewModel viewModel = mViewModel;

      boolean viewModelNonNull = false;

      viewModelNonNull = (viewModel) != (null);
      if (viewModelNonNull) {

        viewModel.name = StringsKt.trim(text).toString();
        viewModel.setValue(viewModel.confirmation, StringsKt.trim(text).toString());
      }
    }
  }

}
