/*
 * Abstract named task that holds a repeating flag, a queue reference and lastRun, set to -1 at
 * construction. Subclasses supply getDelay, and toString returns the name.
 */
package app.scheduler;

import e5.e_2;

public abstract class ScheduledTask {
    public final String name;
    public final boolean repeating;
    public TaskQueue queue;
    public long lastRun;

    public ScheduledTask(String name, boolean repeating) {
        e_2.w(name, "name");
        this.name = name;
        this.repeating = repeating;
        this.lastRun = -1;
    }

    public abstract long getDelay();

    @Override
    public final String toString() {
        return this.name;
    }
}
