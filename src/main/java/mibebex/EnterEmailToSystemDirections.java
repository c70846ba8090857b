/*
 * Bundles a CheckType with the navigation action
 * action_enterEmailFragment_to_checkEmailFragment_pop_up_to_system. The argument goes into the
 * Bundle under "type" through whichever of Parcelable or Serializable CheckType implements; with
 * neither, getArguments throws. Instances compare and hash by type only.
 */
package mibebex;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class EnterEmailToSystemDirections implements NavDirections {
    public final CheckType type;
    public final int actionId;

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		if (Parcelable.class.isAssignableFrom(CheckType.class)) {
			bundle.putParcelable("type", (Parcelable) (Object) this.type);
		} else if (Serializable.class.isAssignableFrom(CheckType.class)) {
			// An enum type lands here, since every Java enum is Serializable.
			bundle.putSerializable("type", (Serializable) this.type);
		} else {
			throw new UnsupportedOperationException(CheckType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
		}
		return bundle;
	}

	public EnterEmailToSystemDirections(CheckType type) {
		this.type = type;
		this.actionId = R.id.action_enterEmailFragment_to_checkEmailFragment_pop_up_to_system;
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
		if (!(obj instanceof EnterEmailToSystemDirections)) {
			return false;
		}
		EnterEmailToSystemDirections other = (EnterEmailToSystemDirections) obj;
		// The action id is constant for the class, so only type is compared.
		return this.type == other.type;
	}

	@Override
	public int hashCode() {
		return this.type.hashCode();
	}

	@Override
	public String toString() {
		return "ActionEnterEmailFragmentToCheckEmailFragmentPopUpToSystem(type=" + type + ")";
	}
}
