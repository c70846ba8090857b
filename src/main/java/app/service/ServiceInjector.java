/*
 * Declares the one call through which the service component fills the messaging service's injected
 * members.
 */
package app.service;

import si.solretro.mymetrakey.service.MySolretroKeyFirebaseMessagingService;

/**
 * Injects the messaging service through its service component.
 */
public interface ServiceInjector {
    void injectService(MySolretroKeyFirebaseMessagingService service);
}
