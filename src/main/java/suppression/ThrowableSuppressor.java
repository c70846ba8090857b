/*
 * Records one throwable as suppressed by another, using Throwable.addSuppressed unless a
 * reflectively read SDK level says the runtime is Android below API 19.
 */
package suppression;

import e5.e_2;

public class ThrowableSuppressor extends k8.a_2 {
    @Override
    public final void a(Throwable cause, Throwable exception) {
        e_2.w(cause, "cause");
        e_2.w(exception, "exception");
        // Falls back to the base implementation only on Android below API 19
        Integer apiLevel = SdkIntHolder.sdkInt;
        boolean supported = false;
        // A null level counts as supported, for example off Android, where loading the Build class
        // fails and the lookup yields null. A level of 18 takes the super.a path.
        if (apiLevel == null || apiLevel.intValue() >= 19) {
            supported = true;
        }
        if (supported) {
            cause.addSuppressed(exception);
        } else {
            super.a(cause, exception);
        }
    }

    /**
     * Held in a nested class so the reflective lookup runs once, on first use of sdkInt.
     */
    public static final class SdkIntHolder {
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive
        public static final Integer sdkInt;

        static {
            Integer value;
            Integer found;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    found = (Integer) obj;
                } else {
                    found = null;
                }
                value = found;
            } catch (Throwable ignored) {
                value = null;
            }
            sdkInt = (value == null || value.intValue() <= 0) ? null : value;
        }
    }
}
