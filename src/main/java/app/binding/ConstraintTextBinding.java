/*
 * Concrete TextBinding for a layout whose root is a ConstraintLayout holding one text view.
 * Observation changes set bit 1 in dirtyFlags and invalidateAll sets bit 4. executeBindings clears
 * the flags under the lock. When any of bits 1, 2 or 4 is set, it clears the LiveData registration
 * for local field 0 and sets the text from a local that stays null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import si.solretro.mymetrakey.R;

public final class ConstraintTextBinding extends TextBinding {

    public long dirtyFlags;

    public ConstraintTextBinding(DataBindingComponent _bindingComponent, View _root) {
        // Two slots, with no includes or id-only views: slot 0 is the root layout and slot 1 the
        // text view.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, null));
    }

    private ConstraintTextBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        textView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = null;
        if ((dirtyFlags & 7L) != 0L) {
            // Passing null removes any observer on local field 0.
            this.updateLiveDataRegistration(0, null);
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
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
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) variable;
        // Field id 0 is the whole-object change; any other id leaves the binding clean.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
