/*
 * Text-change listener for data binding that clears one error value on a register view model
 * whenever the watched text changes. The kind given at construction picks the field: 0 clears
 * emailError and 1 clears urlError on a RegisterViewModel, and any other value clears emailError
 * on an EnterEmailViewModel.
 */
package navigation2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import si.solretro.mymetrakey.ui.register.BaseRegisterViewModel;
import si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel;
import si.solretro.mymetrakey.ui.register.register.RegisterViewModel;

public final class RegisterActionCallback implements TextViewBindingAdapter.OnTextChanged {
    public final BaseRegisterViewModel viewModel;
    public final int kind;

    public RegisterActionCallback(BaseRegisterViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The view model passed in must match kind: RegisterViewModel for 0 and 1,
        // EnterEmailViewModel otherwise, or the cast throws ClassCastException.
        switch(kind){
            case 0:
                // Text positions and counts are ignored; any change clears the error.
                RegisterViewModel vm=(RegisterViewModel)viewModel;
                // Hide error
                vm.setValue(vm.emailError,null);
                break;
            case 1:
                // Hide URL error
                RegisterViewModel vm2=(RegisterViewModel)viewModel;
                // Setting null clears the URL error on every change, whether or not one was shown.
                vm2.setValue(vm2.urlError,null);
                break;
            default:
                // Hide error
                EnterEmailViewModel vm3=(EnterEmailViewModel)viewModel;
                // Reached for every kind other than 0 and 1, including negative values.
                vm3.setValue(vm3.emailError,null);
                break;
        }
    }
}
