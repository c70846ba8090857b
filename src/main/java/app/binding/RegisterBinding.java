/*
 * Holds the form's views together with its view model, and leaves all binding logic to a subclass
 * through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.solretro.mymetrakey.ui.register.register.RegisterViewModel;

/**
 * Base binding for the registration screen with e-mail and URL fields. toolbarBinding belongs
 * to the included toolbar layout.
 */
public abstract class RegisterBinding extends ViewDataBinding {
    /**
     * This field is mutable and starts null, since nothing in this class assigns it.
     */
    public RegisterViewModel mViewModel;
    public final TextInputEditText emailInput;
    public final TextInputEditText urlInput;
    public final TextInputLayout emailLayout;
    public final TextInputLayout urlLayout;
    public final ToolbarBinding toolbarBinding;
    public final Button registerButton;
    public final TextView scanQrLink;
    public RegisterBinding(Object _bindingComponent,
            View _root,
            TextInputEditText emailInput,
            TextInputEditText urlInput,
            TextInputLayout emailLayout,
            TextInputLayout urlLayout,
            ToolbarBinding toolbarBinding,
            Button registerButton,
            TextView scanQrLink
        ) {
        // Three observed-field slots are reserved for a subclass to register LiveData or other
        // observables.
        super(_bindingComponent, _root, 3);
        this.emailInput = emailInput;
        this.urlInput = urlInput;
        this.emailLayout = emailLayout;
        this.urlLayout = urlLayout;
        this.toolbarBinding = toolbarBinding;
        this.registerButton = registerButton;
        // Each view field is final, so the set of views is fixed for the binding's lifetime.
        this.scanQrLink = scanQrLink;
    }
    public abstract void setViewModel(RegisterViewModel viewModel);
}
