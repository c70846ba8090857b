package app.systems;

import android.view.View;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public final class RemoveSystemClickListener implements View.OnClickListener {
    public final LockerSystemDomain system;
    public final SystemsAdapter adapter;

    public RemoveSystemClickListener(LockerSystemDomain system, SystemsAdapter adapter) {
        this.system = system;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Clicks on the selected system are ignored. Only unselected systems reach onEditClick.
        if (!system.isSelected()) adapter.onEditClick.invoke(system);
    }
}
