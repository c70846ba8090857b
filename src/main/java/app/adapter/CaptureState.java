/*
 * Holds an enabled flag, initially false, and its own CaptureLock; the constructor does not store
 * its arguments.
 */
package app.adapter;

import app.adapter.g_2;

public final class CaptureState {

    public boolean enabled = false;
    public final CaptureLock lock = new CaptureLock();

    public CaptureState(g_2 control, r.d characteristics) {
        super();
    }


}
