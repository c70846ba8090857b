/*
 * Describes the navigation from the edit-system screen to the check-email screen as a fixed action
 * id plus one CheckType argument. The navigation library reads getActionId for the destination and
 * getArguments for the bundle it delivers, where the type is stored under the key "type".
 */
package editsystem;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class EditSystemToCheckEmailAction implements NavDirections {
    public final int actionId = R.id.action_editSystemFragment_to_checkEmailFragment;
    public final CheckType type;

    public EditSystemToCheckEmailAction(CheckType checkType) {
        this.type = checkType;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditSystemToCheckEmailAction)) {
            return false;
        }
        // Types are compared by reference with !=, so two actions are equal only when they hold
        // the very same CheckType instance.
        if (this.type != ((EditSystemToCheckEmailAction) obj).type) {
            return false;
        }
        return true;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried first, then Serializable. Since CheckType is a fixed class, the
        // branch taken is the same on every call.
        if (Parcelable.class.isAssignableFrom(CheckType.class)) {
            bundle.putParcelable("type", (Parcelable) (Object) this.type);
        } else if (Serializable.class.isAssignableFrom(CheckType.class)) {
            bundle.putSerializable("type", this.type);
        } else {
            throw new UnsupportedOperationException(CheckType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionEditSystemFragmentToCheckEmailFragment(type=" + this.type + ")";
    }
}
