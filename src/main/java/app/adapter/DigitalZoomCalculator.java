/*
 * Reports zoom bounds for a camera from its characteristics. c is fixed at 1.0 and d comes from
 * the SCALER_AVAILABLE_MAX_DIGITAL_ZOOM entry. The request-building, result and reset hooks do
 * nothing.
 */
package app.adapter;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

public final class DigitalZoomCalculator implements o0.b_2 {

    public DigitalZoomCalculator(r.d characteristics) {
        super();
        this.characteristics = characteristics;
    }

    public final r.d characteristics;

    @Override
    public final void b(p.a_2.a_3 builder) {
    }

    @Override
    public final void a(TotalCaptureResult result) {
    }

    @Override
    public final float c() {
        return 1.0F;
    }

    @Override
    public final void e() {
    }

    @Override
    public final float d() {
        Float maxZoom = (Float) this.characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // When the lookup yields null, 1.0 is returned, so c and d then agree.
        if (maxZoom == null) {
            return 1.0F;
        } else {
            return maxZoom.floatValue();
        }
    }
}
