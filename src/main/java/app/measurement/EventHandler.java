/*
 * Binder interface for receiving events and reporting an event count.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

public interface EventHandler extends IInterface {
    int getEventCount();

    void onEvent(String str, String str2, Bundle bundle, long j);
}
