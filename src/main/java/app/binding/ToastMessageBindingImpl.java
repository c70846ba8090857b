/*
 * Binds the toast layout. setMessage and setIsError store their value, set a dirty bit and request
 * a rebind, and executeBindings then applies only what changed. The error flag picks one of two
 * background drawables for the container, and the message goes into the text view.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import si.solretro.mymetrakey.R;

public final class ToastMessageBindingImpl extends ToastMessageBinding  {
    /**
     * Bits: 0x1 isError, 0x2 message, 0x4 full refresh. The constructor's invalidateAll replaces
     * the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ToastMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots with no include or id table: 0 is the container and 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ToastMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.messageContainer.setTag(null);
        this.messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    public final void setMessage(java.lang.String message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
    @Override
    public final void setIsError(java.lang.Boolean isError) {
        this.mIsError = isError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable messageContainerBackground = null;
        java.lang.Boolean isError = mIsError;
        java.lang.String message = mMessage;
        // 0x5 means an isError change or a full refresh. The 0x6 mask below means a message change
        // or a full refresh.
        long isErrorDirtyFlags = dirtyFlags & 0x5L;

        if (isErrorDirtyFlags != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(isError)
        boolean showAsError = ViewDataBinding.safeUnbox(isError);
        if(isErrorDirtyFlags != 0) {
            if(showAsError) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // error toasts get their own background
        Context context;
        int backgroundRes;
        // Example: setIsError(null) or setIsError(false) gives bg_toast_message, and
        // setIsError(true) gives bg_error_toast_message. The drawable is loaded again on each pass
        // with 0x1 or 0x4 set.
        if (showAsError) {
            context = messageContainer.getContext();
            backgroundRes = R.drawable.bg_error_toast_message;
        } else {
            context = messageContainer.getContext();
            backgroundRes = R.drawable.bg_toast_message;
        }
        messageContainerBackground = AppCompatResources.getDrawable(context, backgroundRes);
        }
        long messageDirtyFlags = 0x6L & dirtyFlags;
        if ((dirtyFlags & 0x5L) != 0) {

            // This uses the same mask that loaded the drawable, so a message-only change never
            // sets a null background.
            this.messageContainer.setBackground(messageContainerBackground);
        }
        if (messageDirtyFlags != 0) {

            // A null message is passed on unchanged.
            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }
}
