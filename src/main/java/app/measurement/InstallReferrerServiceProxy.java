/*
 * Client-side binder proxy for the install-referrer service interface. It sends one Bundle and
 * reads one Bundle back.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerServiceProxy extends ipc.BaseProxy implements InstallReferrerService {
    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 1);
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) {
        // The argument is written as a typed object; the reply is read back the same way, and the
        // reply parcel is recycled after reading.
        Parcel request = obtainRequest();
        ParcelUtils.writeTypedObject(request, bundle);
        // Transaction code 1 is the getInstallReferrer call.
        Parcel reply = transact(1, request);
        Bundle bundle2 = ParcelUtils.createTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }
}
