/*
 * Contract for a byte origin: read takes a d sink and a byte count, with a timeout accessor and a
 * close that may throw IOException.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

import okio.d;
import okio.x_2;

public interface Source extends Closeable {
    public long read(d sink, long byteCount);

    public x_2 timeout();

    @Override
    public void close() throws IOException;
}
