package app.systems;

import android.view.View;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

/**
 * The constructor chosen fixes the action. Only the argument order tells the two apart.
 */
public final class SystemActionClickListener implements View.OnClickListener {
    // 0: delete click on a system that is not selected, otherwise: edit click.
    public final int mode;
    public final SystemsAdapter adapter;
    public final LockerSystemDomain system;

    /**
     * Order (system, adapter) selects mode 0.
     */
    public SystemActionClickListener(LockerSystemDomain system, SystemsAdapter adapter) {
        this.mode = 0;
        this.system = system;
        this.adapter = adapter;
    }

    /**
     * Order (adapter, system) selects mode 1, the edit action.
     */
    public SystemActionClickListener(SystemsAdapter adapter, LockerSystemDomain system) {
        this.mode = 1;
        this.adapter = adapter;
        this.system = system;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                if (!system.isSelected()) adapter.onDeleteClick.invoke(system);
                return;
            default:
                adapter.onEditClick.invoke(system);
        }
    }
}
