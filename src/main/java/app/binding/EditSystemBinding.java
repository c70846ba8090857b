/*
 * Base data binding for the edit-system screen. It holds the submit button, the email input and
 * its layout, the included toolbar binding, two text views for the system link and name, and the
 * view model. A subclass supplies setViewModel and the binding work.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.solretro.mymetrakey.ui.home.systems.edit.EditSystemViewModel;

public abstract class EditSystemBinding extends ViewDataBinding {

  public final Button submitButton;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final ToolbarBinding toolbar;

  public final TextView systemLinkText;

  public final TextView systemNameText;

  /**
   * Set through setViewModel, and it can be null until the subclass receives a view model.
   */
  public EditSystemViewModel mViewModel;

  public EditSystemBinding(Object bindingComponent, View root,
      Button submitButton, TextInputEditText emailInput, TextInputLayout emailLayout,
      ToolbarBinding toolbar, TextView systemLinkText, TextView systemNameText) {
    // The 3 is the number of observable local fields that a subclass can register for change
    // callbacks.
    super(bindingComponent, root, 3);
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.toolbar = toolbar;
    this.systemLinkText = systemLinkText;
    this.systemNameText = systemNameText;
  }

  public abstract void setViewModel(EditSystemViewModel viewModel);
}
