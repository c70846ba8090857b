/*
 * Exposes a LocaleRepository through a single getter.
 */
package network;

import locale.LocaleRepository;

public interface SourceProvider {
    LocaleRepository getSource();
}
