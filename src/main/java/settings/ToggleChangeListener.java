/*
 * Reads isConfirmOperations from the view model's preferences at each change, so a switch set to
 * match what is stored calls no toggle.
 */
package settings;

import android.widget.CompoundButton;

import si.solretro.mymetrakey.ui.home.settings.SettingsViewModel;

/**
 * Confirm-operations switch of Settings; toggles only a change that differs from the stored value.
 */
public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsViewModel viewModel;

    public ToggleChangeListener(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For example, with true stored, an uncheck gives false, which differs, so
        // toggleConfirmations runs once.
        if (isChecked != viewModel.getPreferences().isConfirmOperations()) viewModel.toggleConfirmations();
    }
}
