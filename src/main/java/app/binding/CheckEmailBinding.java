/*
 * Abstract data-binding base for an email-check screen. It holds a primary button, a message text,
 * a retype-email text and the view model, and leaves setViewModel to a concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import si.solretro.mymetrakey.ui.register.checkemail.CheckEmailViewModel;

public abstract class CheckEmailBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final TextView messageText;
    public final TextView retypeEmailText;
    public CheckEmailViewModel viewModel;

    public CheckEmailBinding(Object _bindingComponent, View _root, Button primaryButton, TextView messageText, TextView retypeEmailText) {
        // Zero observed fields are declared, so this base itself watches no LiveData.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.messageText = messageText;
        this.retypeEmailText = retypeEmailText;
    }

    public abstract void setViewModel(CheckEmailViewModel viewModel);
}
