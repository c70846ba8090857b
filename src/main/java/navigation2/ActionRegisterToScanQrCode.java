/*
 * Navigation action from the register screen to the QR-code scanning screen, carrying a CheckType
 * argument. getArguments stores the value under "type" as a Parcelable or Serializable depending
 * on how CheckType is declared, and throws if it is neither. Equality, hash code and string form
 * are all based on the single CheckType field.
 */
package navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionRegisterToScanQrCode implements NavDirections {
    public final CheckType checkType;
    public final int actionId;

    public ActionRegisterToScanQrCode(CheckType checkType) {
        this.checkType = checkType;
        // Unlike the check-email actions, this id targets the scan screen directly; it is the same
        // for every instance.
        actionId = R.id.action_registerFragment_to_scan_qr_code_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The type test runs on CheckType's class, so the chosen branch never changes between
        // calls; a null value is stored as null.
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
        if (!(object instanceof ActionRegisterToScanQrCode)) {
            return false;
        }
        ActionRegisterToScanQrCode that = (ActionRegisterToScanQrCode) object;
        // Reference equality on CheckType: only the same object, or null in both, makes the
        // actions equal.
        if (checkType != that.checkType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // checkType must be non-null here, or NullPointerException is thrown.
        return checkType.hashCode();
    }

    @Override
    public String toString() {
        return "ActionRegisterFragmentToScanQrCodeFragment(type=" + checkType + ")";
    }
}
