// Stand-in for ML Kit's InputImage: ML Kit's detectors are native code that can't run here (see
// BarcodeScanning). An image to scan, made from a bitmap.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The rotation is not kept: the decoder behind the stand-in finds codes at any rotation. */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
