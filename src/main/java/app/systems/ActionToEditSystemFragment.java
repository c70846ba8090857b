/*
 * Carries the LockerSystemDomain chosen in the systems list to the edit-system screen.
 * getArguments puts it into a Bundle under the key system, and getActionId names the navigation
 * action that the Navigation library follows. Equality and hash depend only on that system.
 */
package app.systems;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public final class ActionToEditSystemFragment implements NavDirections {
    public final int actionId = R.id.action_systemsFragment_to_editSystemFragment;

    public final LockerSystemDomain system;

    public ActionToEditSystemFragment(LockerSystemDomain system) {
        this.system = system;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The check runs against the class, so every instance takes the same branch. The cast
        // through Object in the second branch lets it compile whatever interfaces the class
        // declares.
        if (Parcelable.class.isAssignableFrom(LockerSystemDomain.class)) {
            result.putParcelable("system", this.system);
        } else if (Serializable.class.isAssignableFrom(LockerSystemDomain.class)) {
            result.putSerializable("system", (Serializable) (Object) this.system);
        } else {
            throw new UnsupportedOperationException(LockerSystemDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionToEditSystemFragment)) return false;
        ActionToEditSystemFragment that = (ActionToEditSystemFragment) o;
        // Intrinsics.areEqual treats two null systems as equal and otherwise defers to
        // LockerSystemDomain.equals.
        if (!Intrinsics.areEqual(system, that.system)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = system.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ActionSystemsFragmentToEditSystemFragment(system=" + system + ")";
    }
}
