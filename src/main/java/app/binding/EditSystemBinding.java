package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.solretro.mymetrakey.ui.home.systems.edit.EditSystemViewModel;

/**
 * Views of the edit-system screen, including its included toolbar, bound to an
 * EditSystemViewModel.
 */
public abstract class EditSystemBinding extends ViewDataBinding {

  public final Button submitButton;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final ToolbarBinding toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public EditSystemViewModel mViewModel;

  public EditSystemBinding(Object bindingComponent, View root,
      Button submitButton, TextInputEditText nameInput, TextInputLayout nameLayout,
      ToolbarBinding toolbar, TextView titleText, TextView subtitleText) {
    // Three observed field slots are reserved for change tracking.
    super(bindingComponent, root, 3);
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(EditSystemViewModel viewModel);
}
