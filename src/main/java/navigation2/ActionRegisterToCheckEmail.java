/*
 * Builds the register-screen navigation action whose resource id ends in pop_up_to_checkEmail,
 * passing one CheckType to the destination. getArguments packs it into a Bundle under "type",
 * choosing Parcelable or Serializable storage from CheckType's declared type. Equality and hash
 * code depend only on that CheckType, so two actions built with the same value compare equal.
 */
package navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionRegisterToCheckEmail implements NavDirections {
    public final CheckType checkType;
    public final int actionId;

    public ActionRegisterToCheckEmail(CheckType checkType) {
        this.checkType = checkType;
        // Every instance shares this one action id; the constructor argument is the only
        // per-instance state.
        actionId = R.id.action_registerFragment_to_checkEmailFragment_pop_up_to_checkEmail;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Decided by CheckType's type rather than the runtime value, so the branch is the same for
        // every call; if CheckType is neither Parcelable nor Serializable, every call throws.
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
        if (!(object instanceof ActionRegisterToCheckEmail)) {
            return false;
        }
        ActionRegisterToCheckEmail that = (ActionRegisterToCheckEmail) object;
        // Compared with !=, so only the identical CheckType object, or null on both sides, counts
        // as a match.
        if (checkType != that.checkType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null checkType makes this throw NullPointerException, so hashing needs a non-null
        // value.
        return checkType.hashCode();
    }

    @Override
    public String toString() {
        return "ActionRegisterFragmentToCheckEmailFragmentPopUpToCheckEmail(type=" + checkType + ")";
    }
}
