/*
 * Turns a view click into a numbered callback. The binding creates one listener per clickable
 * view, each with its own sourceId, and receives that id in onCallback, so one method serves every
 * clickable view.
 */
package callback;

import android.view.View;

/**
 * Click listener of a binding: tells its binding which of the layout's callbacks was clicked.
 */
public final class BindingCallback implements View.OnClickListener {
    public final BindingCallbackListener listener;
    public final int sourceId;

    public BindingCallback(BindingCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onCallback(sourceId);
    }

    public interface BindingCallbackListener {
        void onCallback(int sourceId);
    }
}
