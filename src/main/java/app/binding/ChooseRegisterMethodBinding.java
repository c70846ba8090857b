/*
 * Abstract binding for the register-method screen. It holds the terms checkbox, the register link
 * text, the scan button and the terms text, and leaves setViewModel to the generated subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel;

public abstract class ChooseRegisterMethodBinding extends ViewDataBinding {
    public final Button scanQrButton;
    public final MaterialCheckBox checkBox;
    public final TextView termsText;
    public final TextView orRegisterText;
    /**
     * Assigned by the subclass's setViewModel before it requests a rebind.
     */
    public ChooseRegisterMethodViewModel viewModel;

    /**
     * Parameter order is checkbox, register link, scan button, terms, which differs from the field
     * order; the subclass passes views in this order.
     */
    public ChooseRegisterMethodBinding(Object bindingComponent, View root, MaterialCheckBox checkBox, TextView orRegisterText, Button scanQrButton, TextView termsText) {
        // Zero observable local fields: changes to the view model never trigger a rebind by
        // themselves.
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.orRegisterText = orRegisterText;
        this.scanQrButton = scanQrButton;
        this.termsText = termsText;
    }

    public abstract void setViewModel(ChooseRegisterMethodViewModel chooseRegisterMethodViewModel);
}
