/*
 * Counts bytes written without storing them, adding each write's length to byteCount.
 */
package talmebex;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public final void write(int b) {
        byteCount += 1;
    }

    @Override
    public final void write(byte[] bytes) {
        byteCount += bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int off, int len) {
        // The off + len < 0 check catches int overflow when both are large, and a failing check
        // throws before the count changes.
        if (off < 0 || off > bytes.length || len < 0 || off + len > bytes.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += len;
    }
}
