/*
 * Describes one navigation action from the register screen that carries a CheckType. Navigation
 * reads the destination id from getActionId and the argument Bundle from getArguments. The value
 * goes under the key "type", and equality, hashing and toString all derive from that single
 * CheckType field, so two instances with the same CheckType describe the same navigation.
 */
package navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionRegisterToCheckConfirmation implements NavDirections {
    public final CheckType checkType;
    public final int actionId;

    public ActionRegisterToCheckConfirmation(CheckType checkType) {
        this.checkType = checkType;
        // The id is fixed for this class; only the CheckType argument varies between instances.
        actionId = R.id.action_registerFragment_to_checkEmailFragment_pop_up_to_checkConfirmation;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The test is on the CheckType class, not the value, so every call takes the same branch;
        // a null checkType passes through the cast and is stored as null.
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
        if (!(object instanceof ActionRegisterToCheckConfirmation)) {
            return false;
        }
        ActionRegisterToCheckConfirmation that = (ActionRegisterToCheckConfirmation) object;
        // Reference comparison: equal only when both hold the very same CheckType object, or both
        // hold null.
        if (checkType != that.checkType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Requires a non-null checkType, since a null one throws NullPointerException here.
        return checkType.hashCode();
    }

    @Override
    public String toString() {
        return "ActionRegisterFragmentToCheckEmailFragmentPopUpToCheckConfirmation(type=" + checkType + ")";
    }
}
