/*
 * Abstract holder for an e-mail entry screen's views and view model: the four view fields are
 * fixed in the constructor, while mViewModel is assigned by a subclass through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel;

public abstract class EnterEmailBinding extends ViewDataBinding {
    public EnterEmailViewModel mViewModel;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final Button submitButton;
    public final TextView orScanQrText;
    public EnterEmailBinding(Object _bindingComponent,
            View _root,
            TextInputEditText emailInput,
            TextInputLayout emailLayout,
            Button submitButton,
            TextView orScanQrText
        ) {
        // The 1 reserves one observed-field slot, which the subclass uses for the view model's
        // emailError LiveData.
        super(_bindingComponent, _root, 1);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.orScanQrText = orScanQrText;
    }
    public abstract void setViewModel(EnterEmailViewModel viewModel);
}
