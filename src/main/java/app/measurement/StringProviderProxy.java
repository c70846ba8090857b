/*
 * Client-side binder proxy for the string provider interface; it adds no calls of its own.
 */
package app.measurement;

import android.os.IBinder;

public final class StringProviderProxy extends ipc.BaseProxy implements StringProvider {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider", 1);
    }
}
