/*
 * Proto list specialized to Integer elements.
 */
package app.measurement;

public interface IntegerList extends ProtoList<Integer> {
}
