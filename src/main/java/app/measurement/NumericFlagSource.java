/*
 * Contract for reading a flag value as a double, long, string, boolean or count.
 */
package app.measurement;

public interface NumericFlagSource {
    double getDoubleValue();

    long getLongValue();

    String getStringValue();

    boolean getBooleanValue();

    long getCountValue();
}
