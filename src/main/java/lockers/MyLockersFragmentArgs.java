/*
 * Reading uses Bundle.getString, which gives null for a missing key, so fromBundle never throws
 * for an absent URL. It also needs no class-loader step, unlike the CheckType args.
 */
package lockers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the my-lockers screen: the optional activation URL, written by the
 * senders under "activationUrl"; null when absent.
 */
public final class MyLockersFragmentArgs implements NavArgs {
    public final String activationUrl;

    public MyLockersFragmentArgs(String activationUrl) {
        this.activationUrl = activationUrl;
    }

    public static MyLockersFragmentArgs fromBundle(Bundle bundle) {
        return new MyLockersFragmentArgs(bundle.getString("activationUrl"));
    }
}
