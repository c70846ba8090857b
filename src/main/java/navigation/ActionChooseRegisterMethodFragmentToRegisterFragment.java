/*
 * Navigation directions for the action with id
 * action_chooseRegisterMethodFragment_to_registerFragment, carrying one CheckType argument.
 * getArguments puts the argument into a Bundle under the key type. It is stored as a Parcelable
 * when CheckType implements Parcelable, otherwise as a Serializable, and otherwise the method
 * throws UnsupportedOperationException. Equality and hash code depend only on type.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionChooseRegisterMethodFragmentToRegisterFragment implements NavDirections {

    public final CheckType type;

    public final int actionId;

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle b = new Bundle();
        // The test is on the class, not the value, so the same branch runs on every call; an enum
        // is Serializable and takes the second branch unless it also implements Parcelable.
        if (Parcelable.class.isAssignableFrom(CheckType.class)) {
            b.putParcelable("type", (Parcelable) (Object) this.type);
        } else if (Serializable.class.isAssignableFrom(CheckType.class)) {
            b.putSerializable("type", (Serializable)this.type);
        } else {
            throw new UnsupportedOperationException(CheckType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return b;
    }

    @Override
    public String toString() {
        return "ActionChooseRegisterMethodFragmentToRegisterFragment(type=" + this.type + ")";
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when type is null, while toString and equals accept a null
        // type.
        return this.type.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionChooseRegisterMethodFragmentToRegisterFragment)) {
            return false;
        }
        ActionChooseRegisterMethodFragmentToRegisterFragment other = (ActionChooseRegisterMethodFragmentToRegisterFragment) o;
        return this.type == other.type;
    }

    public ActionChooseRegisterMethodFragmentToRegisterFragment(CheckType type){
        super();
        this.type =  type;
        this.actionId =  R.id.action_chooseRegisterMethodFragment_to_registerFragment;
    }

}
