/*
 * Describes the navigation action
 * action_enterEmailFragment_to_checkEmailFragment_pop_up_to_chooseRegister together with its one
 * CheckType argument. getArguments stores that value under the key "type", as a Parcelable or a
 * Serializable depending on what CheckType implements, and throws if it is neither. Two instances
 * are equal when they hold the same type reference, since the action id is the same for every
 * instance.
 */
package mibebex;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

public final class EnterEmailToChooseRegisterDirections implements NavDirections {
	public final CheckType type;
	public final int actionId;

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		// The test looks at the CheckType class, not at the value, so every call takes the same
		// branch.
		if (Parcelable.class.isAssignableFrom(CheckType.class)) {
			bundle.putParcelable("type", (Parcelable) (Object) this.type);
		} else if (Serializable.class.isAssignableFrom(CheckType.class)) {
			bundle.putSerializable("type", (Serializable) this.type);
		} else {
			throw new UnsupportedOperationException(CheckType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
		}
		return bundle;
	}

	public EnterEmailToChooseRegisterDirections(CheckType type) {
		this.type = type;
		this.actionId = R.id.action_enterEmailFragment_to_checkEmailFragment_pop_up_to_chooseRegister;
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
		if (!(obj instanceof EnterEmailToChooseRegisterDirections)) {
			return false;
		}
		EnterEmailToChooseRegisterDirections other = (EnterEmailToChooseRegisterDirections) obj;
		return this.type == other.type;
	}

	@Override
	public int hashCode() {
		return this.type.hashCode();
	}

	@Override
	public String toString() {
		return "ActionEnterEmailFragmentToCheckEmailFragmentPopUpToChooseRegister(type=" + type + ")";
	}
}
