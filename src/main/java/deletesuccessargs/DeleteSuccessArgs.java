/*
 * Rebuilds the delete-success screen's arguments from a Bundle. Both keys are checked before
 * either is read, so a missing key fails with an IllegalArgumentException that names it.
 */
package deletesuccessargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the delete-success screen. The sender writes "logoutOnSuccess" (read
 * as exit) and "systemDomain" (read as url); both are required.
 */
public final class DeleteSuccessArgs implements NavArgs {
    public final boolean exit;
    public final String url;

    public DeleteSuccessArgs(boolean exit, String url) {
        this.exit = exit;
        this.url = url;
    }

    public static DeleteSuccessArgs fromBundle(Bundle bundle) {
        // Checked by key, because getBoolean on a missing key would quietly return false.
        if (!bundle.containsKey("logoutOnSuccess")) {
            throw new IllegalArgumentException("Required argument \"logoutOnSuccess\" is missing and does not have an android:defaultValue");
        }
        if (!bundle.containsKey("systemDomain")) {
            throw new IllegalArgumentException("Required argument \"systemDomain\" is missing and does not have an android:defaultValue");
        }
        // A key that is present but holds null still fails, so url is never null.
        String url = bundle.getString("systemDomain");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"systemDomain\" is marked as non-null but was passed a null value.");
        }
        return new DeleteSuccessArgs(bundle.getBoolean("logoutOnSuccess"), url);
    }
}
