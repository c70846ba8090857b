/*
 * Navigation action from the QR-scan screen to the email-entry screen. It carries one CheckType
 * argument under the key "type". The action id is fixed when the action is constructed.
 * getArguments packs the argument into a Bundle, and equals and hashCode depend only on that
 * argument.
 */
package app.ui.scanqr;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class ActionScanQrCodeFragmentToEnterEmailFragment implements NavDirections {
    public final CheckType checkType;

    public final int actionId;

    public ActionScanQrCodeFragmentToEnterEmailFragment(CheckType type) {
        this.checkType = type;
        // Every instance gets this same destination action id; only checkType varies between
        // instances.
        this.actionId = R.id.action_scan_qr_code_fragment_to_enterEmailFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The check is made on the class, not on the value, so the same branch is chosen on every
        // call; if CheckType is both Parcelable and Serializable, the Parcelable branch wins.
        if (Parcelable.class.isAssignableFrom(CheckType.class)) {
            result.putParcelable("type", (Parcelable) (Object) checkType);
        } else if (Serializable.class.isAssignableFrom(CheckType.class)) {
            result.putSerializable("type", checkType);
        } else {
            // This is reached only when CheckType implements neither interface, and in that case
            // every call throws.
            throw new UnsupportedOperationException(CheckType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @Override
    public final String toString() {
        return "ActionScanQrCodeFragmentToEnterEmailFragment(type=" + this.checkType + ")";
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActionScanQrCodeFragmentToEnterEmailFragment)) {
            return false;
        } else {
            ActionScanQrCodeFragmentToEnterEmailFragment that = (ActionScanQrCodeFragmentToEnterEmailFragment) other;
            // Compares checkType by reference; actionId is left out because it is identical for
            // all instances.
            return this.checkType == that.checkType;
        }
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because both use only checkType.
        return this.checkType.hashCode();
    }
}
