/*
 * Rebuilds the scan screen's arguments from a Bundle. The key "type" must exist and hold a
 * non-null CheckType, or IllegalArgumentException is thrown. The value lands in the checkType
 * field.
 */
package scanqr;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

/**
 * Navigation arguments of the QR-scan registration screen: the CheckType that senders write under "type".
 */
public final class ScanQrCodeFragmentArgs implements NavArgs {
    public final CheckType checkType;

    public ScanQrCodeFragmentArgs(CheckType checkType) {
        this.checkType = checkType;
    }

    public static ScanQrCodeFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set first, so a CheckType bundled as Serializable can be read after
        // unparcelling.
        bundle.setClassLoader(ScanQrCodeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        // The cast throws ClassCastException if "type" holds a value of another class.
        CheckType checkType = (CheckType) bundle.get("type");
        if (checkType == null) {
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        return new ScanQrCodeFragmentArgs(checkType);
    }
}
