/*
 * Fills a system-list row from a LockerSystemDomain and a selected flag. dirtyFlags holds 0x1 for
 * selected, 0x2 for system and 0x4 for a full rebind. Each setter sets its bit and requests a
 * rebind. executeBindings snapshots and clears the bits, then updates only the views whose mask
 * matches. The selected flag controls the delete label, and the system controls the checkbox,
 * divider and the three texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.LockerSystemDomain;
import extensions.ButtonBindingAdapter;

public final class SystemItemBindingImpl extends SystemItemBinding {

  /**
   * Ids for slots 7 to 9 that have no binding expression. Slot 8, the barrier, is found but not
   * kept as a field.
   */
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_area, 7);
    sViewsWithIds.put(R.id.barrier_buttons, 8);
    sViewsWithIds.put(R.id.rb_enabled, 9);
  }

  public SystemItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots and no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private SystemItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 (edit_area) becomes editArea and slot 9 (rb_enabled) becomes selectButton. These two
    // keep their tags, since only the bound views are cleared below.
    super(bindingComponent, root
        , (MaterialCheckBox) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[7]
        , (ImageButton) bindings[9]
        , (View) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.checkBox.setTag(null);
    this.container.setTag(null);
    this.divider.setTag(null);
    this.addressText.setTag(null);
    this.deleteLabel.setTag(null);
    this.emailText.setTag(null);
    this.nameText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit left means executeBindings has work to do.
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x4 matches both masks below (0x5 and 0x6), so a full rebind refreshes every view.
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered, so no field change can mark this row dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean selected = mSelected;
    LockerSystemDomain system = mSystem;

    java.lang.String systemBaseUrl = null;
    boolean systemShowDivider = false;
    java.lang.String systemName = null;
    boolean systemIsRemoveChecked = false;
    java.lang.String systemEmail = null;
    boolean deleteLabelVisible = false;

    if ((dirtyFlags & 0x5L) != 0) {
      // safeUnbox turns a null selected value into false.
      deleteLabelVisible = ViewDataBinding.safeUnbox(selected);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // With a null system every field keeps its default: null texts, an unchecked box and a
      // hidden divider.
      if (system != null) {
        systemBaseUrl = system.systemBaseUrl;
        systemShowDivider = system.showDivider;
        systemName = system.name;
        systemIsRemoveChecked = system.isRemoveChecked;
        systemEmail = system.email;
      }
    }
    // For example, calling only setSelected leaves the flags at 0x1. Then 0x1 & 0x6 = 0, so this
    // block is skipped and only the delete label changes.
    if ((dirtyFlags & 0x6L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, systemIsRemoveChecked);
      ButtonBindingAdapter.setVisible(this.divider, systemShowDivider);
      // addressText shows the base URL, while nameText shows the system name.
      TextViewBindingAdapter.setText(this.addressText, systemBaseUrl);
      TextViewBindingAdapter.setText(this.emailText, systemEmail);
      TextViewBindingAdapter.setText(this.nameText, systemName);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The delete label is shown exactly when the row is selected.
      ButtonBindingAdapter.setVisible(this.deleteLabel, deleteLabelVisible);
    }
  }
  @Override
  public final void setSelected(Boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
      // Property id 2 is announced to observers of this binding before the rebind is scheduled.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public final void setSystem(LockerSystemDomain system) {
    this.mSystem = system;
    synchronized(this) {
      // 0x2 refreshes the checkbox, divider and texts, but not the delete label.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
}
