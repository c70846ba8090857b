/*
 * The one member, inject(), takes and returns nothing, so the implementer supplies both the target
 * and the component.
 */
package hilt.support;

/**
 * Injects MainActivity through its activity component.
 */
public interface ComponentHolder {
    void inject();
}
