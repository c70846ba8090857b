// Stand-in for CameraX's UseCase (CameraX is not served, and a camera is a device): the base of
// Preview and ImageAnalysis. The camera provider attaches a use case while its lifecycle runs.
package androidx.camera.core;

public abstract class UseCase {
    public void onStateAttached() {
    }

    public void onStateDetached() {
    }
}
