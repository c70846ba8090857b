/*
 * Checks the e-mail address held by a registration view model whenever the field loses focus, and
 * posts the resulting message resource into that view model's emailError. The screenType fixed at
 * construction decides the cast, so the view model passed in must be the matching concrete type or
 * the first loss of focus throws ClassCastException. Gaining focus is ignored, so no error appears
 * while the user is still typing.
 */
package mibebex;

import android.util.Patterns;
import android.view.View;

import kotlin.text.StringsKt;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.BaseRegisterViewModel;
import si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel;
import si.solretro.mymetrakey.ui.register.register.RegisterViewModel;

import validation.EmailValidationResult;

// Validates the e-mail field when it loses focus; screenType 0 is the enter-email screen, any other the register screen.
public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final int screenType;
    public final BaseRegisterViewModel viewModel;
    public EmailFocusListener(BaseRegisterViewModel viewModel, int screenType) {
        this.screenType = screenType;
        this.viewModel = viewModel;
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        switch (screenType) {
            case 0:
				EnterEmailViewModel enterEmailViewModel = (EnterEmailViewModel) viewModel;
				if (!isFocused) {
					enterEmailViewModel.postValue(enterEmailViewModel.emailError, (StringsKt.isBlank(enterEmailViewModel.email) ? new EmailValidationResult(false, Integer.valueOf(R.string.error_email_invalid)) : !Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim(enterEmailViewModel.email).toString()).matches() ? new EmailValidationResult(false, Integer.valueOf(R.string.error_email_invalid)) : new EmailValidationResult(true, null)).messageRes);
				}
                break;
            default:
				RegisterViewModel registerViewModel = (RegisterViewModel) viewModel;
				if (!isFocused) {
					// Same check, applied to the register view model's own email and emailError.
					registerViewModel.postValue(registerViewModel.emailError, (StringsKt.isBlank(registerViewModel.email) ? new EmailValidationResult(false, Integer.valueOf(R.string.error_email_invalid)) : !Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim(registerViewModel.email).toString()).matches() ? new EmailValidationResult(false, Integer.valueOf(R.string.error_email_invalid)) : new EmailValidationResult(true, null)).messageRes);
				}
                break;
        }
    }
}
