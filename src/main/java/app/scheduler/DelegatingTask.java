/*
 * Repeating ScheduledTask whose getDelay calls the delegate's a() and then returns -1.
 */
package app.scheduler;

public final class DelegatingTask extends ScheduledTask {
    public final n8.a_2 delegate;

    public DelegatingTask(n8.a_2 delegate, String name) {
        super(name, true);
        this.delegate = delegate;
    }

    @Override
    public final long getDelay() {
        this.delegate.a();
        return -1;
    }
}
