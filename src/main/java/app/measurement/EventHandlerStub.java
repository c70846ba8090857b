/*
 * Decodes incoming binder calls for the event-handler interface and dispatches them to the
 * EventHandlerImpl methods.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerStub extends BinderStub implements EventHandler {
    public EventHandlerStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 reads two strings, a typed Bundle and a long, in that order; the order must match
        // the writing side.
        if (i == 1) {
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            Bundle bundle = ParcelUtils.createTypedObject(parcel, Bundle.CREATOR);
            long readLong = parcel.readLong();
            ((EventHandlerImpl) this).onEvent(readString, readString2, bundle, readLong);
            parcel2.writeNoException();
            return true;
        } else if (i != 2) {
            return false;
        } else {
            // Code 2 writes the no-exception header before the int count, so the reader sees
            // success first.
            int count = ((EventHandlerImpl) this).getEventCount();
            parcel2.writeNoException();
            parcel2.writeInt(count);
            return true;
        }
    }
}
