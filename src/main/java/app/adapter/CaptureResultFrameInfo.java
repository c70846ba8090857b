/*
 * Wraps a camera2 CaptureResult together with an x.g0_2 value in one holder implementing x.e_2;
 * both fields are final and set once by the constructor.
 */
package app.adapter;

import android.hardware.camera2.CaptureResult;

public final class CaptureResultFrameInfo implements x.e_2 {
    public final CaptureResult captureResult;
    public final x.g0_2 frameInfo;

    public CaptureResultFrameInfo(x.g0_2 frameInfo, CaptureResult captureResult) {
        super();
        this.frameInfo = frameInfo;
        this.captureResult = captureResult;
    }
}
