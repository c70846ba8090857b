/*
 * Its single getter returns the SourceProvider held by whichever component implements it.
 */
package network;

/**
 * Entry point of the singleton component through which App reaches the SourceProvider.
 */
public interface SourceProviderEntryPoint {
    SourceProvider getSourceProvider();
}
