/*
 * Holds the register-screen navigation action whose id ends in pop_up_to_systems, together with
 * the CheckType it passes on. getArguments wraps that value in a Bundle under "type", as a
 * Parcelable if CheckType is one and otherwise as a Serializable. Two instances are equal and hash
 * alike exactly when they hold the same CheckType object.
 */
package navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionRegisterToSystems implements NavDirections {
    public final CheckType checkType;
    public final int actionId;

    public ActionRegisterToSystems(CheckType checkType) {
        this.checkType = checkType;
        // Constant per class; only checkType distinguishes one instance from another.
        actionId = R.id.action_registerFragment_to_checkEmailFragment_pop_up_to_systems;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // CheckType's declared type decides the storage, so each call follows the same path; a
        // null checkType is stored as null.
        if (Parcelable.class.isAssignableFrom(CheckType.class)) {
            result.putParcelable("type", Parcelable.class.cast(checkType));
        } else if (Serializable.class.isAssignableFrom(CheckType.class)) {
            result.putSerializable("type", Serializable.class.cast(checkType));
        } else {
            throw new UnsupportedOperationException(CheckType.class.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionRegisterToSystems)) {
            return false;
        }
        ActionRegisterToSystems that = (ActionRegisterToSystems) object;
        // Uses != on CheckType, so equality means the very same object, or both null.
        if (checkType != that.checkType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when checkType is null.
        return checkType.hashCode();
    }

    @Override
    public String toString() {
        return "ActionRegisterFragmentToCheckEmailFragmentPopUpToSystems(type=" + checkType + ")";
    }
}
