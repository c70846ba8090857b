/*
 * Navigation step from the systems list to the register screen that carries a single CheckType.
 * getArguments stores it in a Bundle under the key type, and getActionId supplies the action the
 * Navigation library resolves. Two directions are equal when they hold the same CheckType.
 */
package app.systems;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionToRegisterFragment implements NavDirections {
    public final int actionId = R.id.action_systemsFragment_to_registerFragment;

    public final CheckType type;

    public ActionToRegisterFragment(CheckType type) {
        this.type = type;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (Parcelable.class.isAssignableFrom(CheckType.class)) {
            // Casting through Object lets this line compile even if CheckType does not declare
            // Parcelable. At run time only the branch that matches the class's interfaces
            // executes.
            result.putParcelable("type", (Parcelable) (Object) this.type);
        } else if (Serializable.class.isAssignableFrom(CheckType.class)) {
            result.putSerializable("type", (Serializable) this.type);
        } else {
            throw new UnsupportedOperationException(CheckType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        if (!(o instanceof ActionToRegisterFragment)) return false;
        ActionToRegisterFragment that = (ActionToRegisterFragment) o;
        // This is a reference comparison, so only the identical CheckType instance counts as
        // equal.
        if (type != that.type) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ActionSystemsFragmentToRegisterFragment(type=" + type + ")";
    }
}
