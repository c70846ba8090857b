/*
 * Probes at class load for classes that mark the runtime, by name. Android is reported only when
 * the libcore Memory class loads and Robolectric does not.
 */
package app.measurement;

public final class PlatformDetector {
    public static final Class<?> MEMORY_CLASS;
    public static final boolean IS_ROBOLECTRIC;

    static {
        Class<?> robolectricClass = null;
        Class<?> cls = null;
        try {
            // Any failure to load, not only ClassNotFoundException, leaves the result null.
            cls = Class.forName("libcore.io.Memory");
        } catch (Throwable unused) {
        }
        MEMORY_CLASS = cls;
        try {
            robolectricClass = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable unused2) {
        }
        IS_ROBOLECTRIC = robolectricClass != null;
    }

    public static boolean isAndroidRuntime() {
        // Under Robolectric the Memory class may also load, so its presence alone is not enough.
        return MEMORY_CLASS != null && !IS_ROBOLECTRIC;
    }
}
