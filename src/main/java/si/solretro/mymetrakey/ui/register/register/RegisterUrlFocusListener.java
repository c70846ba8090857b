package si.solretro.mymetrakey.ui.register.register;

import android.util.Patterns;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.ApiViewModel;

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
        RegisterViewModel viewModel = this.viewModel;
        SettingsStore storage = this.storage;
        // Validation runs only when the field loses focus.
        if (!hasFocus) {
            MutableLiveData urlError = viewModel.urlError;
            String url = viewModel.url;
            // A blank URL is rejected without running the pattern. Any other URL must match
            // Patterns.WEB_URL.
            boolean blank = v8.f_2.k0(url);
            Integer invalidUrl = R.string.error_url_invalid;
            // Validates the entered URL and publishes the error message, or null when it is valid
            viewModel.setValue(urlError, (Integer) (blank ? new g2.a_2(false, invalidUrl)
                    : !Patterns.WEB_URL.matcher(kotlin.text.b_2.F0(url).toString()).matches() ? new g2.a_2(false, invalidUrl)
                    : new g2.a_2(true, null)).i);
            // This launch with the settings store runs whether or not the URL passed validation.
            ApiViewModel.launch$default(viewModel, null, null, null,
                    new RegisterViewModel$onUrlInputFieldFocusChanged$1$1(storage, viewModel, null), 7, null);
        }
    }
}
