/*
 * Base data binding for the delete-system screen. It holds the confirmation input and its layout,
 * the delete button, the title text, the included toolbar binding and the view model that a
 * subclass reads from. The subclass supplies setViewModel and the binding work.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemViewModel;

public abstract class DeleteSystemBinding extends ViewDataBinding {

  public final Button deleteButton;

  public final TextInputEditText confirmInput;

  public final TextInputLayout inputLayout;

  public final ToolbarBinding toolbar;

  public final TextView titleText;

  /**
   * Set through setViewModel. It may be null, and the subclass checks for null before each read.
   */
  public DeleteSystemViewModel mViewModel;

  public DeleteSystemBinding(Object bindingComponent, View root,
      Button deleteButton, TextInputEditText confirmInput, TextInputLayout inputLayout,
      ToolbarBinding toolbar, TextView titleText) {
    // The 2 is the number of observable local fields. In the subclass these are the toolbar (id 0)
    // and the view model's confirmation LiveData (id 1).
    super(bindingComponent, root, 2);
    this.deleteButton = deleteButton;
    this.confirmInput = confirmInput;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(DeleteSystemViewModel viewModel);
}
