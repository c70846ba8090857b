/*
 * Abstract data-binding base for a confirmation screen. It holds the confirm button, the
 * retype-email text and the current view model, and leaves setViewModel to the concrete binding
 * that maps the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import si.solretro.mymetrakey.ui.register.checkconfirmation.CheckConfirmationViewModel;

public abstract class CheckConfirmationBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final TextView retypeEmailText;
    public CheckConfirmationViewModel viewModel;

    public CheckConfirmationBinding(Object _bindingComponent, View _root, Button confirmButton, TextView retypeEmailText) {
        // Passes 0 as the observed-field count, because this binding watches no LiveData or
        // observable field.
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.retypeEmailText = retypeEmailText;
    }

    public abstract void setViewModel(CheckConfirmationViewModel viewModel);
}
