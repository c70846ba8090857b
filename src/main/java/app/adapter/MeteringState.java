/*
 * Holds mutable metering state tied to one g_2 camera control. It keeps three region arrays for
 * af, ae and awb and three matching arrays prefixed last. It also holds a volatile triggered flag,
 * an optional pending callback and a futures completer that stays null until assigned.
 */
package app.adapter;

import android.hardware.camera2.params.MeteringRectangle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.adapter.g_2;

public final class MeteringState {
    /**
     * volatile, so a write on one thread is visible to reads on other threads without locking.
     */
    public volatile boolean triggered = false;
    public final g_2 cameraControl;
    public EmptyCaptureCallback pendingCallback = null;

    /**
     * Every region array starts empty rather than null, so callers can read lengths without null
     * checks.
     */
    public MeteringRectangle[] afRegions = new MeteringRectangle[0];
    public MeteringRectangle[] aeRegions = new MeteringRectangle[0];
    public MeteringRectangle[] awbRegions = new MeteringRectangle[0];

    public MeteringRectangle[] lastAfRegions = new MeteringRectangle[0];
    public MeteringRectangle[] lastAeRegions = new MeteringRectangle[0];
    public MeteringRectangle[] lastAwbRegions = new MeteringRectangle[0];

    public CallbackToFutureAdapter.a_2<Void> completer = null;

    public MeteringState(g_2 cameraControl) {
        this.cameraControl = cameraControl;
    }
}
