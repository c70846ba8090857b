/*
 * Declares the one call that performs the application's singleton-level injection.
 */
package app.di;

/**
 * Lets MySolretroKeyHiltApplication inject the application through its singleton component.
 */
public interface SingletonEntryPoint {
    void injectApplication();
}
