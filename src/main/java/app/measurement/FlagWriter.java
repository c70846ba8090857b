/*
 * Contract for a flag that can report its state and be reset.
 */
package app.measurement;

public interface FlagWriter {
    boolean isEnabled();

    void reset();
}
