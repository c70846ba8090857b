// Stand-in for CameraX's PreviewView (CameraX is not served, and a camera is a device): the view
// the scanner layouts hold; the stand-in camera shows no live picture in it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    /**
     * This provider is empty in this stub, whereas CameraX's supplies the surface that the preview
     * draws on.
     */
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
