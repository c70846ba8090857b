/*
 * Pairs the action_enterEmailFragment_to_scan_qr_code_fragment navigation action with a CheckType
 * argument. getArguments places it under "type", choosing putParcelable or putSerializable from
 * the interfaces CheckType implements, and throws UnsupportedOperationException if it implements
 * neither. The type value alone decides equality.
 */
package mibebex;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class EnterEmailToScanQrCodeDirections implements NavDirections {
	public final CheckType type;
	public final int actionId;

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		if (Parcelable.class.isAssignableFrom(CheckType.class)) {
			bundle.putParcelable("type", (Parcelable) (Object) this.type);
		} else if (Serializable.class.isAssignableFrom(CheckType.class)) {
			bundle.putSerializable("type", (Serializable) this.type);
		} else {
			throw new UnsupportedOperationException(CheckType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
		}
		return bundle;
	}

	public EnterEmailToScanQrCodeDirections(CheckType type) {
		this.type = type;
		this.actionId = R.id.action_enterEmailFragment_to_scan_qr_code_fragment;
	}

	@Override
	public int getActionId() {
		return this.actionId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EnterEmailToScanQrCodeDirections)) {
			return false;
		}
		EnterEmailToScanQrCodeDirections other = (EnterEmailToScanQrCodeDirections) obj;
		// Compared with ==, so equal but distinct CheckType objects do not match.
		return this.type == other.type;
	}

	@Override
	public int hashCode() {
		// Needs a non-null type, because it is dereferenced here, unlike in equals.
		return this.type.hashCode();
	}

	@Override
	public String toString() {
		return "ActionEnterEmailFragmentToScanQrCodeFragment(type=" + type + ")";
	}
}
