// Stand-in for ML Kit's Barcode (see BarcodeScanning): one code found in an image, with its
// value as text and the bytes it holds.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;
    private final byte[] rawBytes;

    public Barcode(String rawValue, byte[] rawBytes) {
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
    }

    public String getRawValue() {
        return rawValue;
    }

    public byte[] getRawBytes() {
        return rawBytes == null ? null : rawBytes.clone();
    }
}
