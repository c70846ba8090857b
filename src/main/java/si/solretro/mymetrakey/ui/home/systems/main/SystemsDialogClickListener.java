package si.solretro.mymetrakey.ui.home.systems.main;

import android.content.DialogInterface;

import si.solretro.mymetrakey.ui.base.ApiViewModel;
import si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel;

/**
 * Shared confirm listener. The value of kind decides both the action and the type that model must
 * have.
 */
public final class SystemsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ApiViewModel model;

    public SystemsDialogClickListener(ApiViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            // Kind 0 removes systems, so model must be a SystemsViewModel.
            case 0:
                {
                    SystemsViewModel systemsViewModel = (SystemsViewModel) this.model;
                    systemsViewModel.removeSystems();
                    break;
                }
            // Any other kind opens the lockers chosen on the cleaning screen, and model must be a
            // CleaningViewModel or the cast fails.
            default:
                CleaningViewModel.startOpenLockers((CleaningViewModel) this.model);
                break;
        }
    }
}
