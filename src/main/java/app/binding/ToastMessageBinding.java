/*
 * Declares a toast-style binding with a message text and an error flag, and inflates it from
 * R.layout.view_custom_toast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.solretro.mymetrakey.R;

public abstract class ToastMessageBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    public String mMessage;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean mIsError;
    public final LinearLayout messageContainer;
    public final TextView messageView;

    static {
        DEFAULT_STATE = 0;
    }

    public ToastMessageBinding(Object _bindingComponent,
            View _root,
            LinearLayout messageContainer,
            TextView messageView
        ) {
        // There are no observed-field slots because message and isError are plain values pushed in
        // through the setters.
        super(_bindingComponent, _root, 0);
        this.messageContainer = messageContainer;
        this.messageView = messageView;
    }
    public static ToastMessageBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller decides where the
        // root view goes.
        return DataBindingUtil.inflate(inflater, R.layout.view_custom_toast, null, false);
    }

    public abstract void setMessage(String message);
    public abstract void setIsError(Boolean isError);
}
