/*
 * Contract for a validation flag that can report its state and be reset.
 */
package app.measurement;

public interface ValidationFlag {
    boolean isEnabled();

    void reset();
}
