// Stand-in for CameraX's ImageInfo (see ImageAnalysis).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
