/*
 * Contract for a byte destination: write takes a d source and a byte count, alongside flush, close
 * and an x_2 timeout accessor.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;

import okio.d;
import okio.x_2;

public interface Sink extends Closeable, Flushable {
    public void write(d source, long byteCount);

    @Override
    public void flush();

    public x_2 timeout();

    @Override
    public void close();
}
