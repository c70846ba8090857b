/*
 * Bundles five unrelated deferred actions behind one Runnable. The mode passed to the constructor
 * picks the branch, and target, first and second are cast to the types that branch expects. A
 * mismatch between mode and argument types only surfaces as ClassCastException when run is called.
 * Mode 0 registers a listener with its executor, 1 removes a capture session and attaches a
 * callback, 2 submits work to an executor, 3 runs an intent and then signals a callback, and any
 * other value delivers an async call's outcome.
 */
package app.adapter;

import android.content.Intent;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.CaptureSession;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.adapter.g_2;
import r9.h_2$a_2$a;

public final class SwitchingRunnable implements Runnable {
    public SwitchingRunnable(Object target, Object first, Object second, int mode) {
        super();
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;

    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                g_2 control = (g_2)this.target;
                Executor executor = (Executor)this.first;
                x.c_2 listener = (x.c_2)this.second;
                // The listener goes into both the collection a and the map b of the same object,
                // keyed by the listener so its executor can be looked up.
                g_2.a_2 lock = (g_2.a_2)control.q_3;
                lock.a.add(listener);

                lock.b.put(listener, executor);
                return;
            }
            case 1: {
                Camera2CameraImpl control = (Camera2CameraImpl)this.target;
                CaptureSession session = (CaptureSession)this.first;
                Runnable callback = (Runnable)this.second;
                // The session is removed from z_3 first; v(session) then yields an object whose c
                // receives the callback together with an executor from e5.e_2.B().
                control.z_3.remove(session);
                control.v(session).c(callback, e5.e_2.B());
                return;
            }
            case 2: {
                q5.h_2 listener = (q5.h_2)this.target;
                Runnable runnable = (Runnable)this.first;
                q5.i_2.b_2 task = (q5.i_2.b_2)this.second;
                // The runnable and task are wrapped in a q5.b_2 with code 1 and submitted to the
                // listener's executor h instead of running on this thread.
                listener.h.execute(new q5.b_2(runnable, task, 1));
                return;
            }
            case 3: {
                a7.i_2 service = (a7.i_2)this.target;
                Intent intent = (Intent)this.first;
                h4.i_2 callback = (h4.i_2)this.second;
                int unused = a7.i_2.m;
                // A null service fails here with NullPointerException before c is called.
                Objects.requireNonNull(service);
                try {
                    service.c(intent);
                } finally {
                    callback.b(null);
                }
                return;
            }
            default: {
                h_2$a_2$a asyncCall = (h_2$a_2$a)this.target;
                r9.d listener = (r9.d)this.first;
                r9.t_2 response = (r9.t_2)this.second;
                // When the call's i reports true through d, the listener gets an IOException with
                // message Canceled instead of the response.
                if (asyncCall.this$0.i.d()) {
                    listener.a(asyncCall.this$0, new IOException("Canceled"));
                } else {
                    listener.b(asyncCall.this$0, response);
                }

            }
        }
    }

    public final Object target;
    public final int mode;
    public final Object second;
    public final Object first;
}
