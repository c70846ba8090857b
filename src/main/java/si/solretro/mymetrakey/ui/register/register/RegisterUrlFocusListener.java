package si.solretro.mymetrakey.ui.register.register;

import android.util.Patterns;
import android.view.View;

import si.solretro.mymetrakey.R;
import validation.EmailValidationResult;

import app.settings.SettingsStore;

public final class RegisterUrlFocusListener implements View.OnFocusChangeListener {
    public final RegisterViewModel viewModel;
    public final SettingsStore storage;

    public RegisterUrlFocusListener(RegisterViewModel viewModel, SettingsStore settingsStore) {
        this.viewModel = viewModel;
        this.storage = settingsStore;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Validation runs only when the field loses focus.
        if (!hasFocus) {
            String url = viewModel.url;
            // A blank URL is rejected without running the pattern. Any other URL must match
            // Patterns.WEB_URL.
            boolean blank = kotlin.text.StringsKt.isBlank(url);
            Integer invalidUrl = R.string.error_url_invalid;
            // Validates the entered URL and publishes the error message, or null when it is valid
            viewModel.setValue(viewModel.urlError, (blank ? new EmailValidationResult(false, invalidUrl)
                    : !Patterns.WEB_URL.matcher(kotlin.text.StringsKt.trim(url).toString()).matches() ? new EmailValidationResult(false, invalidUrl)
                    : new EmailValidationResult(true, null)).messageRes);
            // The duplicate-system check (the view model's own listener) runs whether or not the URL passed validation.
            viewModel.getOnUrlInputFieldFocusChanged().onFocusChange(view, hasFocus);
        }
    }
}
