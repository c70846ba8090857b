package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel;

public abstract class ChooseRegisterMethodBinding extends ViewDataBinding {
    public final Button actionButton;
    public final MaterialCheckBox checkBox;
    public final TextView subtitleText;
    public final TextView titleText;
    public ChooseRegisterMethodViewModel viewModel;

    /**
     * Parameter order is checkbox, title, action button, subtitle, which differs from the field
     * order; the subclass passes views in this order.
     */
    public ChooseRegisterMethodBinding(Object obj, View view, MaterialCheckBox materialCheckBox, TextView textView, Button button, TextView textView2) {
        // No observable fields are tracked.
        super(obj, view, 0);
        this.checkBox = materialCheckBox;
        this.titleText = textView;
        this.actionButton = button;
        this.subtitleText = textView2;
    }

    public abstract void setViewModel(ChooseRegisterMethodViewModel chooseRegisterMethodViewModel);
}
