/*
 * Forwards each check-box change for one system row to the adapter's onCheckedChange callback,
 * with the new checked state, without filtering by selection or remove mode.
 */
package app.systems;

import android.widget.CompoundButton;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public final class SystemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LockerSystemDomain system;
    public final SystemsAdapter adapter;

    public SystemCheckedChangeListener(SystemsAdapter adapter, LockerSystemDomain system) {
        this.adapter = adapter;
        this.system = system;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        adapter.onCheckedChange.invoke(system, isChecked);
    }
}
