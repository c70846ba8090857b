/*
 * Forwards every activity lifecycle callback to a task dispatcher as a task object, so the work
 * runs wherever the dispatcher executes it rather than inline. Most callbacks return at once.
 * Saving instance state is the exception: it waits, with a limit of 50, for a bundle from the
 * dispatched task and merges it into the platform's bundle.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final TaskDispatcher dispatcher;

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The receiver is handed to the task so the task can deliver its bundle back to this
        // thread.
        BundleResultReceiver receiver = new BundleResultReceiver();
        this.dispatcher.execute(new SaveInstanceStateTask(this, activity, receiver));
        // Blocks the callback for at most the limit of 50 passed here; a null result means nothing
        // arrived in time and the outgoing bundle is left as it was.
        Bundle result = receiver.awaitBundle(50L);
        if (result != null) {
            bundle.putAll(result);
        }
    }

    public ActivityLifecycleListener(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.dispatcher.execute(new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // ActivityCallbackTask takes a code: 0 from resumed, 1 from stopped, 2 from destroyed.
        this.dispatcher.execute(new ActivityCallbackTask(this, activity, 2));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // ActivityTransitionTask takes a code: 0 from started, 1 from paused.
        this.dispatcher.execute(new ActivityTransitionTask(this, activity, 1));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.dispatcher.execute(new ActivityCallbackTask(this, activity, 0));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.dispatcher.execute(new ActivityTransitionTask(this, activity, 0));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.dispatcher.execute(new ActivityCallbackTask(this, activity, 1));
    }
}
