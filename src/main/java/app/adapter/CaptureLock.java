/*
 * Holds a public counter, starting at 0, and a final object usable as a monitor.
 */
package app.adapter;

public final class CaptureLock {
    public int count = 0;
    public final Object lock = new Object();
}
