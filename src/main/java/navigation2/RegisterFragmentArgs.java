package navigation2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

/**
 * Navigation arguments of the register screen: the CheckType that senders write under "type".
 */
public final class MibeBex implements NavArgs {
    public final CheckType checkType;

    public MibeBex(CheckType checkType) {
        this.checkType = checkType;
    }

    public static MibeBex fromBundle(Bundle bundle) {
        bundle.setClassLoader(MibeBex.class.getClassLoader());
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        CheckType checkType = (CheckType) bundle.get("type");
        if (checkType == null) {
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        return new MibeBex(checkType);
    }
}
