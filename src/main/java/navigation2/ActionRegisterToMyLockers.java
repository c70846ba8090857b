/*
 * Describes the navigation action from the register screen to the lockers screen, carrying an
 * optional activation URL string. getArguments always writes it under "activationUrl", and equals,
 * hashCode and toString derive from that field alone, with null accepted as a value.
 */
package navigation2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;

public final class ActionRegisterToMyLockers implements NavDirections {
    public final String activationUrl;
    public final int actionId;

    public ActionRegisterToMyLockers(String activationUrl) {
        this.activationUrl = activationUrl;
        // Both constructors set this same fixed action id.
        actionId = R.id.action_registerFragment_to_myLockersFragment;
    }

    /**
     * Leaves activationUrl null. getArguments() still writes the key, with a null value.
     */
    public ActionRegisterToMyLockers() {
        activationUrl = null;
        actionId = R.id.action_registerFragment_to_myLockersFragment;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Bundle.putString accepts null, so the key is present even when no URL was given.
        result.putString("activationUrl",this.activationUrl);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionRegisterToMyLockers)) {
            return false;
        }
        ActionRegisterToMyLockers that = (ActionRegisterToMyLockers) object;
        // Null-safe comparison: two nulls match, otherwise String.equals decides.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(activationUrl, that.activationUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, which keeps hashCode consistent with the null-safe equals.
        return activationUrl == null ? 0 : activationUrl.hashCode();
    }

    @Override
    public String toString() {
        return "ActionRegisterFragmentToMyLockersFragment(activationUrl=" + activationUrl + ")";
    }
}
