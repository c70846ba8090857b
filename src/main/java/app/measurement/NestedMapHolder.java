/*
 * Holds a two-level string map and keeps the caller's map itself, not a copy.
 */
package app.measurement;

import java.util.Map;

public final class NestedMapHolder {
    public final Map<String, Map<String, String>> entries;

    public NestedMapHolder(Map<String, Map<String, String>> entries) {
        this.entries = entries;
    }
}
