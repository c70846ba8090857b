/*
 * Base data binding for one row of a system list. It holds the row's checkbox, container, edit
 * area, select button, divider and the text views for address, delete label, email and name. A
 * subclass supplies the setters for the two bound variables: the row's selected flag and its
 * LockerSystemDomain.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public abstract class SystemItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialCheckBox checkBox;

  public final ConstraintLayout container;

  public final View editArea;

  public final ImageButton selectButton;

  public final View divider;

  public final TextView addressText;

  public final TextView deleteLabel;

  public final TextView emailText;

  public final TextView nameText;

  /**
   * Nullable. The subclass unboxes it, so null behaves as false.
   */
  public Boolean mSelected;

  /**
   * Read field by field at bind time. Its fields are not observed, so later changes show only
   * after setSystem is called again.
   */
  public LockerSystemDomain mSystem;

  static {
    DEFAULT_VALUE = 0;
  }

  public SystemItemBinding(Object bindingComponent, View root,
      MaterialCheckBox checkBox, ConstraintLayout container, View editArea,
      ImageButton selectButton, View divider, TextView addressText, TextView deleteLabel,
      TextView emailText, TextView nameText) {
    // Zero observable local fields, so updates come only through the two setters.
    super(bindingComponent, root, 0);
    this.checkBox = checkBox;
    this.container = container;
    this.editArea = editArea;
    this.selectButton = selectButton;
    this.divider = divider;
    this.addressText = addressText;
    this.deleteLabel = deleteLabel;
    this.emailText = emailText;
    this.nameText = nameText;
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setSystem(LockerSystemDomain system);
}
