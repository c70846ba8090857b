/*
 * Contract for testing an int value.
 */
package app.measurement;

public interface IntPredicate {
    boolean test(int i);
}
