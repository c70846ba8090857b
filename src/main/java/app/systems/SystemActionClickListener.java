/*
 * Click handler for a system row that forwards to one of two adapter callbacks. The argument order
 * fixes which one at construction, and the adapter creates one of each per bind, for the select
 * button and the delete label.
 */
package app.systems;

import android.view.View;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public final class SystemActionClickListener implements View.OnClickListener {
    // 0: select click on a system that is not selected, otherwise: delete click.
    public final int mode;
    public final SystemsAdapter adapter;
    public final LockerSystemDomain system;

    public SystemActionClickListener(LockerSystemDomain system, SystemsAdapter adapter) {
        this.mode = 0;
        this.system = system;
        this.adapter = adapter;
    }

    /**
     * Order (adapter, system) selects mode 1, the delete action.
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
                // A click on an already selected system does nothing, so onSelectClick fires only
                // for an unselected one.
                if (!system.isSelected()) adapter.onSelectClick.invoke(system);
                return;
            default:
                adapter.onDeleteClick.invoke(system);
        }
    }
}
