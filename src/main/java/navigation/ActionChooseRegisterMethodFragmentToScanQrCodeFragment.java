/*
 * Navigation directions for the action with id
 * action_choose_register_method_fragment_to_scan_qr_code_fragment, carrying one CheckType
 * argument. getArguments stores it in a Bundle under the key type, as a Parcelable if CheckType
 * implements Parcelable, else as a Serializable. If it is neither, getArguments throws
 * UnsupportedOperationException. equals and hashCode look only at type.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionChooseRegisterMethodFragmentToScanQrCodeFragment implements NavDirections {

    public final CheckType type;

    public final int actionId;

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle b = new Bundle();
        // The branch depends only on CheckType's class, so it is the same on every call; an enum
        // is Serializable and lands in the second branch unless it implements Parcelable.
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
        return "ActionChooseRegisterMethodFragmentToScanQrCodeFragment(type=" + this.type + ")";
    }

    @Override
    public int hashCode() {
        // A null type makes this throw NullPointerException, although toString and equals accept
        // it.
        return this.type.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionChooseRegisterMethodFragmentToScanQrCodeFragment)) {
            return false;
        }
        ActionChooseRegisterMethodFragmentToScanQrCodeFragment other = (ActionChooseRegisterMethodFragmentToScanQrCodeFragment) o;
        return this.type ==  other.type;
    }

    public ActionChooseRegisterMethodFragmentToScanQrCodeFragment(CheckType type){
        super();
        this.type = type;
        this.actionId =  R.id.action_choose_register_method_fragment_to_scan_qr_code_fragment;
    }

}
