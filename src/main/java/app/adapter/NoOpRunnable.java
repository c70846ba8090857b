package app.adapter;

/**
 * A Runnable whose run does nothing, shared through one eagerly created INSTANCE.
 */
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE;

    @Override
    public void run() {
    }

    static {
        INSTANCE = new NoOpRunnable();
    }
}
