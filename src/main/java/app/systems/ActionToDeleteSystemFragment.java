/*
 * Describes one navigation step from the systems list to the delete-system screen. It holds a
 * LockerSystemDomain and a logoutOnSuccess flag in final fields. getArguments packs them into a
 * Bundle, which the Navigation library passes to the target destination together with the action
 * id from getActionId. equals and hashCode cover both fields, so two directions for the same
 * system and flag compare equal.
 */
package app.systems;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public final class ActionToDeleteSystemFragment implements NavDirections {
    public final int actionId = R.id.action_systemsFragment_to_deleteSystemFragment;

    public final LockerSystemDomain system;

    public final boolean logoutOnSuccess;

    public ActionToDeleteSystemFragment(LockerSystemDomain system, boolean logoutOnSuccess) {
        this.system = system;
        this.logoutOnSuccess = logoutOnSuccess;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The check looks at the declared class, not the passed value, so every call takes the
        // same branch. The Bundle keys system and logoutOnSuccess are the names under which the
        // destination receives these values.
        if (Parcelable.class.isAssignableFrom(LockerSystemDomain.class)) {
            result.putParcelable("system", this.system);
        } else if (Serializable.class.isAssignableFrom(LockerSystemDomain.class)) {
            result.putSerializable("system", (Serializable) (Object) this.system);
        } else {
            throw new UnsupportedOperationException(LockerSystemDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        result.putBoolean("logoutOnSuccess", this.logoutOnSuccess);
        return result;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionToDeleteSystemFragment)) return false;
        ActionToDeleteSystemFragment that = (ActionToDeleteSystemFragment) o;
        if (!Intrinsics.areEqual(system, that.system))
            return false;
        if (logoutOnSuccess != that.logoutOnSuccess)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = system.hashCode();
        // Example: a system hash of 5 gives 155 with logoutOnSuccess false and 156 with true.
        result = 31 * result + ((logoutOnSuccess) ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActionSystemsFragmentToDeleteSystemFragment(system=" + system + ", logoutOnSuccess="
                + logoutOnSuccess + ")";
    }
}
