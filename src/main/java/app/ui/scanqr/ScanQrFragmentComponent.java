package app.ui.scanqr;

/**
 * Injection entry point, called at most once per fragment instance.
 */
public interface ScanQrFragmentComponent {

    void inject();
}
