/*
 * Reports whether the device runs API level 24 (Android N) or later.
 */
package app.measurement;

import android.os.Build;

public final class SdkVersionUtil {
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
