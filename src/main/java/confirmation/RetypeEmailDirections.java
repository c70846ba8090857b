/*
 * Action object read by the navigation component: getActionId names the action, and getArguments
 * builds a new Bundle on each call.
 */
package confirmation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

/**
 * Check confirmation to the register screen, to type the e-mail again; the CheckType goes under
 * "type".
 */
public final class RetypeEmailDirections implements NavDirections {
    public final CheckType type;

    public RetypeEmailDirections(CheckType type) {
        this.type = type;
    }

    @Override
    public int getActionId() {
        return R.id.action_checkConfirmationFragment_to_registerFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Stored as Serializable, so the receiver reads it back with bundle.get and a cast; a null
        // type is written as it is.
        bundle.putSerializable("type", this.type);
        return bundle;
    }
}
