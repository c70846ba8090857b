/*
 * Navigation action from the system edit screen to the delete-success screen, carrying whether to
 * log out and the system's domain. The navigation framework reads the action id and the Bundle
 * from getArguments. Equality and hashing use both arguments, so two actions with equal values
 * compare equal.
 */
package nav.systems;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;

public final class ActionEditSystemFragmentToDeleteSuccessFragment implements NavDirections {
    public final boolean logoutOnSuccess;
    public final String systemDomain;
    /**
     * Fixed for every instance and taken from the generated resource ids, so it is the same for
     * all arguments.
     */
    public final int actionId;

    public ActionEditSystemFragmentToDeleteSuccessFragment(boolean logoutOnSuccess, String systemDomain) {
        this.logoutOnSuccess = logoutOnSuccess;
        this.systemDomain = systemDomain;
        this.actionId = R.id.action_editSystemFragment_to_deleteSuccessFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The keys must match the argument names the destination reads; a renamed key would leave
        // that argument missing there.
        bundle.putBoolean("logoutOnSuccess", this.logoutOnSuccess);
        bundle.putString("systemDomain", this.systemDomain);
        return bundle;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionEditSystemFragmentToDeleteSuccessFragment)) {
            return false;
        }
        ActionEditSystemFragmentToDeleteSuccessFragment other = (ActionEditSystemFragmentToDeleteSuccessFragment) obj;
        if (this.logoutOnSuccess != other.logoutOnSuccess) {
            return false;
        }
        // Intrinsics.areEqual compares with equals and also handles null on either side, so a null
        // domain equals only a null domain.
        return Intrinsics.areEqual(this.systemDomain, other.systemDomain);
    }

    @Override
    public final int hashCode() {
        boolean logoutOnSuccess = this.logoutOnSuccess;
        if (logoutOnSuccess) {
            logoutOnSuccess = true;
        }
        // True counts as 1 and false as 0, so with logoutOnSuccess true and domain "a" (hash 97)
        // the result is 31 + 97 = 128.
        return ((logoutOnSuccess ? 1 : 0) * 31) + this.systemDomain.hashCode();
    }

    @Override
    public final String toString() {
        // Output has the form
        // ActionEditSystemFragmentToDeleteSuccessFragment(logoutOnSuccess=true, systemDomain=a).
        return "ActionEditSystemFragmentToDeleteSuccessFragment(logoutOnSuccess=" + logoutOnSuccess + ", systemDomain=" + systemDomain + ")";
    }
}
