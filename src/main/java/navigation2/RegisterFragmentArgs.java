/*
 * Rebuilds the register screen's arguments from a Bundle. The key is "type" while the field is
 * checkType, so the field name need not match the key that the senders write.
 */
package navigation2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

/**
 * Navigation arguments of the register screen: the CheckType that senders write under "type".
 */
public final class RegisterFragmentArgs implements NavArgs {
    public final CheckType checkType;

    public RegisterFragmentArgs(CheckType checkType) {
        this.checkType = checkType;
    }

    public static RegisterFragmentArgs fromBundle(Bundle bundle) {
        // Setting this class's class loader lets the serialized CheckType be read back after the
        // bundle has crossed a parcel.
        bundle.setClassLoader(RegisterFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        CheckType checkType = (CheckType) bundle.get("type");
        // A present key with a null value fails too, so checkType is never null after fromBundle.
        if (checkType == null) {
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        return new RegisterFragmentArgs(checkType);
    }
}
