/*
 * Runs the action a dialog click confirms, chosen by kind: kind 0 releases a locker through a
 * MyLockersViewModel, and any other kind deletes a locker system through a SystemsViewModel. The
 * types of model and target must match the kind, or the casts in onClick throw ClassCastException.
 */
package si.solretro.mymetrakey.ui.home.mylockers;

import android.content.DialogInterface;

import si.solretro.mymetrakey.data.models.Locker;
import si.solretro.mymetrakey.data.models.LockerSystemDomain;
import si.solretro.mymetrakey.ui.base.ApiViewModel;
import si.solretro.mymetrakey.ui.home.systems.main.SystemsViewModel;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ApiViewModel model;
    public final Object target;

    public ConfirmDialogClickListener(ApiViewModel model, Object target, int kind) {
        this.kind = kind;
        this.model = model;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            // For kind 0, model must be a MyLockersViewModel and target a Locker. That locker is
            // released by its locker id and location id.
            case 0:
                {
                    MyLockersViewModel lockersViewModel = (MyLockersViewModel) this.model;
                    Locker locker = (Locker) this.target;
                    int locationId = locker.getLocationId();
                    int lockerId = locker.getLockerId();
                    // The locker id is passed first and the location id second, the reverse of the
                    // order they are read above.
                    lockersViewModel.releaseLocker(lockerId, locationId);
                    break;
                }
            // Every kind other than 0 lands here, so model must be a SystemsViewModel and target a
            // LockerSystemDomain.
            default:
                {
                    SystemsViewModel systemsViewModel = (SystemsViewModel) this.model;
                    LockerSystemDomain system = (LockerSystemDomain) this.target;
                    systemsViewModel.deleteSystem(system);
                    break;
                }
        }
    }
}
