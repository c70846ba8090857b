/*
 * Contract for reading whether a boolean flag is enabled.
 */
package app.measurement;

public interface BooleanFlagReader {
    boolean isEnabled();
}
