/*
 * The stored value is read at every change through the view model's preferences, so the comparison
 * always uses the latest stored state.
 */
package settings;

import android.widget.CompoundButton;

import si.solretro.mymetrakey.ui.home.settings.SettingsViewModel;

/**
 * Push-notification switch of Settings. Only a change that differs from the stored value toggles
 * it, so the switch following the stored value (after a tap on its label) toggles nothing.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsViewModel viewModel;

    public SwitchChangeListener(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For example, with false stored, a tap to true differs and toggles once. If the switch is
        // then set to true to match the stored value, the two are equal and nothing runs.
        if (isChecked != viewModel.getPreferences().isReceivePush()) viewModel.toggleNotifications();
    }
}
