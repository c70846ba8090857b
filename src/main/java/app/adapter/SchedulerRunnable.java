/*
 * A Runnable whose behavior is chosen by an integer mode; two shared instances cover modes 0 and
 * 1.
 */
package app.adapter;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class SchedulerRunnable implements Runnable {
    public static final SchedulerRunnable NO_OP = new SchedulerRunnable(0);
    public static final SchedulerRunnable ALARM_CLEANUP = new SchedulerRunnable(1);

    private final int mode;
    public SchedulerRunnable(int mode){
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 0 returns at once, so NO_OP has no effect when run.
        if (mode == 0) {
            return;
        }

        int alarmCount = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
