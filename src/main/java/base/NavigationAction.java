/*
 * Describes one navigation step in the form the navigation component expects: a fixed action id
 * plus an argument bundle built fresh from the stored URL.
 */
package base;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;

/**
 * Navigation action from Check confirmation to the my-lockers screen; the activation URL may be
 * null and is written under "activationUrl" either way.
 */
public final class NavigationAction implements NavDirections {
    public final String activationUrl;

    public NavigationAction(String activationUrl) {
        this.activationUrl = activationUrl;
    }

    @Override
    public int getActionId() {
        return R.id.action_checkConfirmationFragment_to_myLockersFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // putString stores a null value under the key as well, so the receiving screen finds the
        // key present even when there is no URL.
        bundle.putString("activationUrl", this.activationUrl);
        return bundle;
    }
}
