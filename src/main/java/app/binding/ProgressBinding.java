/*
 * Concrete FrameLayoutBinding for a loading layout with no variables. It maps the views, tags the
 * root with itself and keeps the dirty-flag bookkeeping. executeBindings has nothing to apply and
 * only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.solretro.mymetrakey.R;

public final class ProgressBinding extends FrameLayoutBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1 becomes the frameLayout field; slot 2 is mapped but kept in no field.
        viewIdMap.put(R.id.fl_loading, 1);
        viewIdMap.put(R.id.pb_load, 2);
    }

    public long dirtyFlags;

    public ProgressBinding(DataBindingComponent _bindingComponent, View _root) {
        // Three slots: the root FrameLayout at 0 and the two views with ids at 1 and 2.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null,
            viewIdMap));
    }

    private ProgressBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (FrameLayout) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used, and the next pass just clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
