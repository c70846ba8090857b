/*
 * Represents the navigation from the register screen along the action whose id ends in
 * pop_up_to_chooseRegister, with a CheckType as its one argument. The argument travels in the
 * Bundle from getArguments under the key "type". The storage method is picked by whether CheckType
 * is Parcelable or Serializable. equals, hashCode and toString look only at that CheckType.
 */
package navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionRegisterToChooseRegister implements NavDirections {
    public final CheckType checkType;
    public final int actionId;

    public ActionRegisterToChooseRegister(CheckType checkType) {
        this.checkType = checkType;
        // Fixed for the class, so actions differ only in their CheckType.
        actionId = R.id.action_registerFragment_to_checkEmailFragment_pop_up_to_chooseRegister;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Parcelable is tried first; Serializable is used only when CheckType is not Parcelable. A
        // null checkType is cast without error and stored as null.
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
        if (!(object instanceof ActionRegisterToChooseRegister)) {
            return false;
        }
        ActionRegisterToChooseRegister that = (ActionRegisterToChooseRegister) object;
        // Identity check on CheckType, so two separately created but distinct objects never match.
        if (checkType != that.checkType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Valid only for a non-null checkType; null throws NullPointerException.
        return checkType.hashCode();
    }

    @Override
    public String toString() {
        return "ActionRegisterFragmentToCheckEmailFragmentPopUpToChooseRegister(type=" + checkType + ")";
    }
}
