// Stand-in for CameraX's ImageAnalysis: CameraX is not served, and a camera is a device. While
// attached, the stand-in camera hands the analyzer the picture in the PNG (or other image) file
// named by the system property "mymetrakey.camera.image", read anew for each frame, so a test can
// hold a QR code "in front of the camera". As with STRATEGY_KEEP_ONLY_LATEST, the next frame comes
// once the analyzer has closed the last one (at most one frame in FRAME_INTERVAL_MS); with no
// readable image there is no frame.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private static final String IMAGE_PROPERTY = "mymetrakey.camera.image";
    private static final long FRAME_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = this::deliverFrame;
    private Executor executor;
    private Analyzer analyzer;
    private boolean attached;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        if (attached) {
            handler.post(nextFrame);
        }
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    @Override
    public void onStateAttached() {
        attached = true;
        handler.post(nextFrame);
    }

    @Override
    public void onStateDetached() {
        attached = false;
        handler.removeCallbacks(nextFrame);
    }

    private void deliverFrame() {
        handler.removeCallbacks(nextFrame);
        Analyzer analyzer = this.analyzer;
        if (!attached || analyzer == null) {
            return;
        }
        Bitmap picture = readPicture(System.getProperty(IMAGE_PROPERTY));
        if (picture == null) {
            handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
            return;
        }
        ImageProxy frame = new ImageProxy() {
            private boolean closed;

            @Override
            public void close() {
                if (!closed) {
                    closed = true;
                    handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
                }
            }

            @Override
            public ImageInfo getImageInfo() {
                // Rotation is always 0 in this stub, unlike CameraX, which reports how many
                // degrees the frame must turn to be upright.
                return () -> 0;
            }

            @Override
            public Bitmap toBitmap() {
                return picture;
            }
        };
        executor.execute(() -> analyzer.analyze(frame));
    }

    private static Bitmap readPicture(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        /** The stand-in camera keeps only the latest frame whatever the strategy. */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
