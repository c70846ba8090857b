/*
 * Describes the navigation action to the my-lockers screen, carrying an optional activationUrl
 * that the no-argument constructor leaves null. getArguments always puts the "activationUrl" key,
 * even when its value is null. Equality and hashing follow only activationUrl and handle null.
 */
package mibebex;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;

public final class EnterEmailToMyLockersDirections implements NavDirections {
    public final String activationUrl;
    public final int actionId;

    public EnterEmailToMyLockersDirections() {
        this.activationUrl = null;
        this.actionId = R.id.action_enterEmailFragment_to_myLockersFragment;
    }

    public EnterEmailToMyLockersDirections(String activationUrl) {
        this.activationUrl = activationUrl;
        this.actionId = R.id.action_enterEmailFragment_to_myLockersFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("activationUrl", this.activationUrl);
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnterEmailToMyLockersDirections)) {
            return false;
        }
        EnterEmailToMyLockersDirections other = (EnterEmailToMyLockersDirections) obj;
        // Intrinsics.areEqual is null-safe, so two null URLs compare equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.activationUrl, other.activationUrl);
    }

    @Override
    public int hashCode() {
        // A null URL hashes to 0, in step with equals, which treats two nulls as equal.
        return this.activationUrl == null ? 0 : this.activationUrl.hashCode();
	}

    @Override
    public String toString() {
        return "ActionEnterEmailFragmentToMyLockersFragment(activationUrl=" + activationUrl + ")";
    }
}
