package app.overlay;

/**
 * Fragment component contract for CheckEmailFragment, which has no members to inject.
 */
public interface OverlayInjector {
}
