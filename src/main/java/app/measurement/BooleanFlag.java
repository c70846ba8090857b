/*
 * Contract for a flag that reports whether it is enabled.
 */
package app.measurement;

public interface BooleanFlag {
    boolean isEnabled();
}
