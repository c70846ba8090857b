/*
 * On click it lists every AppLanguage by its display string, in enum order, and hands the chosen
 * one to the settings view model.
 */
package settings;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import si.solretro.mymetrakey.ui.home.settings.SettingsFragment;
import si.solretro.mymetrakey.utils.AppLanguage;

/**
 * The language row of Settings (its label and arrow): picks one of the app's languages.
 */
public final class BackClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public BackClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppLanguage[] languages = AppLanguage.values();
        String[] names = new String[languages.length];
        // getDisplayLanguage gives a string resource id. names[i] matches languages[i], so which
        // from the dialog indexes languages directly; for example, the third row sets
        // languages[2].
        for (int i = 0; i < languages.length; i++) names[i] = fragment.getString(languages[i].getDisplayLanguage());
        // The dialog has no buttons: a row tap picks and dismisses it, and back closes it without
        // a change.
        new MaterialAlertDialogBuilder(fragment.requireContext())
                .setItems(names, (dialog, which) -> fragment.getViewModel().setLanguage(languages[which]))
                .show();
    }
}
