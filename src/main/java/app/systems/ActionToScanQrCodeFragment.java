/*
 * Navigation step from the systems list to the QR code scanning screen, holding one CheckType.
 * getArguments writes it into a Bundle under the key type, and getActionId gives the action to
 * follow. equals, hashCode and toString depend on that value alone.
 */
package app.systems;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionToScanQrCodeFragment implements NavDirections {
    public final int actionId = R.id.action_systemsFragment_to_scan_qr_code_fragment;

    public final CheckType type;

    public ActionToScanQrCodeFragment(CheckType type) {
        this.type = type;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (Parcelable.class.isAssignableFrom(CheckType.class)) {
            // The double cast through Object compiles whether or not CheckType is declared
            // Parcelable. Which branch runs is decided by the class at run time, the same for
            // every instance.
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
        if (!(o instanceof ActionToScanQrCodeFragment)) return false;
        ActionToScanQrCodeFragment that = (ActionToScanQrCodeFragment) o;
        // The comparison uses != rather than equals, so a different instance with equal content
        // would not match.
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
        return "ActionSystemsFragmentToScanQrCodeFragment(type=" + type + ")";
    }
}
