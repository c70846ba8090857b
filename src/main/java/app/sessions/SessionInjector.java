package app.sessions;

/**
 * Fragment component contract for ScanQrCodeForLockerFragment, which has no members to inject.
 */
public interface SessionInjector {
}
