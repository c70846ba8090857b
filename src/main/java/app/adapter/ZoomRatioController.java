/*
 * Keeps a zoom ratio, starting at 1.0, and writes it into each request built through b as
 * CONTROL_ZOOM_RATIO. c and d expose the lower and upper bounds of the camera's
 * CONTROL_ZOOM_RATIO_RANGE, read once at construction. e resets the ratio to 1.0.
 */
package app.adapter;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

public final class ZoomRatioController implements o0.b_2 {
    public float zoomRatio;
    public final Range<Float> zoomRange;

    public ZoomRatioController(r.d characteristics) {
        super();
        this.zoomRatio = 1.0F;
        this.zoomRange = (Range) characteristics.a(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public void b(p.a_2.a_3 builder) {
        // The ratio is written as it stands at build time, so a change to zoomRatio takes effect
        // on the next request built.
        builder.d(CaptureRequest.CONTROL_ZOOM_RATIO, this.zoomRatio);
    }

    @Override
    public void a(TotalCaptureResult result) {
    }

    @Override
    public float c() {
        return ((Float) this.zoomRange.getLower()).floatValue();
    }

    @Override
    public void e() {
        // This restores the constructor default, which the next b call then writes into the
        // request.
        this.zoomRatio = 1.0F;
    }

    @Override
    public float d() {
        return ((Float) this.zoomRange.getUpper()).floatValue();
    }

}
