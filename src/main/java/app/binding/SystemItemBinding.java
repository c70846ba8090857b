package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

/**
 * Holds the views of one system list row and the two values bound to them. Setting either value
 * through its setter schedules a rebind.
 */
public abstract class SystemItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialCheckBox checkBox;

  public final ConstraintLayout container;

  public final View divider;

  public final ImageButton deleteButton;

  public final View dividerView;

  public final TextView nameText;

  public final TextView enabledLabel;

  public final TextView detailText;

  public final TextView idText;

  public Boolean mSelected;

  public LockerSystemDomain mSystem;

  static {
    DEFAULT_VALUE = 0;
  }

  public SystemItemBinding(Object bindingComponent, View root,
      MaterialCheckBox checkBox, ConstraintLayout container, View divider,
      ImageButton deleteButton, View dividerView, TextView nameText, TextView enabledLabel,
      TextView detailText, TextView idText) {
    // Zero observed fields, so the row reacts only to its setters and not to later changes inside
    // the bound system object.
    super(bindingComponent, root, 0);
    this.checkBox = checkBox;
    this.container = container;
    this.divider = divider;
    this.deleteButton = deleteButton;
    this.dividerView = dividerView;
    this.nameText = nameText;
    this.enabledLabel = enabledLabel;
    this.detailText = detailText;
    this.idText = idText;
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setSystem(LockerSystemDomain system);
}
