/*
 * Reads the check-email screen's arguments back out of a Bundle. It fails with
 * IllegalArgumentException when the key is missing or holds null.
 */
package checkemailargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

/**
 * Navigation arguments of the check-email screen: the CheckType that senders write under "type".
 */
public final class CheckEmailArgs implements NavArgs {
    public final CheckType type;

    public CheckEmailArgs(CheckType type) {
        this.type = type;
    }

    public static CheckEmailArgs fromBundle(Bundle bundle) {
        // Set before reading, so that the Serializable CheckType can be rebuilt with the app's
        // class loader after the Bundle was unparcelled.
        bundle.setClassLoader(CheckEmailArgs.class.getClassLoader());
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        // A value of another type stored under "type" fails here with a ClassCastException.
        CheckType type = (CheckType) bundle.get("type");
        if (type == null) {
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        return new CheckEmailArgs(type);
    }
}
