package navigation2;

/**
 * Implemented by the component from i(). HiltFragment casts to it and calls inject once.
 */
public interface Injectable {
    void inject();
}
