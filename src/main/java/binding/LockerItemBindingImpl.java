/*
 * Connects one locker row's views to a Locker and a LockerActionListener. Each setter records a
 * dirty bit and requests a rebind; executeBindings later reads and clears the bits and updates
 * only the views they cover. Clicks go through three BindingCallback objects, which call
 * onCallback with their id. onCallback reads the current listener and locker at click time.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.binding.LockerItemBinding;
import app.lockers.LockerActionListener;
import app.ui.DurationFormatter;
import callback.BindingCallback;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.Locker;

/**
 * Binds one locker row: its location, number and time left, the unlocked-door icon, the clean
 * check box in clean mode, and the row's actions passed to the listener. The listener's names are
 * the view model's: onLockerClicked selects, onLockerReleased releases, onLockerOpened opens.
 * Dirty bits: 0x1 view model, 0x2 locker, 0x4 full rebind.
 */
public final class LockerItemBindingImpl extends LockerItemBinding implements BindingCallback.BindingCallbackListener {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, which has no
     * entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.iv_locker_state, 3);
        sViewsWithIds.put(R.id.cb_locker, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_subtitle, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
        sViewsWithIds.put(R.id.tv_counter, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.iv_status, 10);
        sViewsWithIds.put(R.id.iv_archive, 11);
        sViewsWithIds.put(R.id.ll_buttons, 12);
        sViewsWithIds.put(R.id.btn_lock, 13);
        sViewsWithIds.put(R.id.btn_unlock, 14);
    }

    /**
     * -1 sets every bit; the constructor's invalidateAll then narrows the flags to 4.
     */
    public long mDirtyFlags = -1;
    public final BindingCallback mSelectCallback;
    public final BindingCallback mReleaseCallback;
    public final BindingCallback mOpenCallback;

    public LockerItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // There are 15 slots: the root at 0 and the 14 id-mapped views at 1 to 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, sViewsWithIds));
    }

    private LockerItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[13], (MaterialButton) bindings[14],
                (ConstraintLayout) bindings[2], (MaterialCardView) bindings[1], (MaterialCheckBox) bindings[4],
                (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[11],
                (ImageView) bindings[10], (LinearLayout) bindings[12], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8]);
        this.lockerLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets the data-binding library find this
        // object from the row view later.
        view.setTag(R.id.dataBinding, this);
        // 1 selects the locker, 2 releases it, 3 opens it.
        this.mSelectCallback = new BindingCallback(this, 1);
        this.mReleaseCallback = new BindingCallback(this, 2);
        this.mOpenCallback = new BindingCallback(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing drops any other bits. 4 on its own passes both the
            // (flags & 4) and (flags & 6) tests, so a full rebind sets the listeners and all the
            // texts.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including bit 1, which is set for the view model
            // alone.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observable, so no field change ever causes a rebind; only the
        // setters do.
        return false;
    }

    @Override
    public final void setViewModel(LockerActionListener lockerActionListener) {
        this.viewModel = lockerActionListener;
        synchronized (this) {
            // Bit 1 causes no view update in executeBindings. The listener is read when a click
            // arrives, so nothing on screen depends on it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setLocker(Locker locker) {
        this.locker = locker;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a setter that runs during binding
            // sets a fresh bit and schedules its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Locker locker = this.locker;
        String locationDescription = null;
        String lockerIdText = null;
        String timeLeftText = null;
        boolean unlocked = false;
        boolean inCleanMode = false;
        boolean cleanChecked = false;
        // Example: after setLocker the flags are 2, so 2 & 6 is nonzero and the texts are bound,
        // while 2 & 4 is zero and the listeners stay as they were. A null locker leaves the
        // defaults: null texts, a hidden icon, and the check box gone and unchecked.
        if ((dirtyFlags & 6) != 0 && locker != null) {
            locationDescription = locker.getLocationDescription();
            lockerIdText = Integer.toString(locker.getLockerId());
            timeLeftText = DurationFormatter.formatRemainingTime(getRoot().getContext(), locker.getTimeLeft());
            unlocked = locker.getOpenStatus() == Locker.LockerOpenStatus.DOOR_UNLOCKED;
            inCleanMode = locker.isInCleanMode;
            cleanChecked = locker.isCleanChecked;
        }
        if ((dirtyFlags & 4) != 0) {
            // Listeners are set once per full rebind. They stay valid when a new locker arrives
            // because onCallback reads the current locker.
            this.cardView.setOnClickListener(this.mSelectCallback);
            this.lockButton.setOnClickListener(this.mReleaseCallback);
            this.unlockButton.setOnClickListener(this.mOpenCallback);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleText, locationDescription);
            TextViewBindingAdapter.setText(this.subtitleText, lockerIdText);
            TextViewBindingAdapter.setText(this.timeText, timeLeftText);
            // The unlocked icon shows only for DOOR_UNLOCKED outside clean mode. INVISIBLE keeps
            // the icon's space in the row, whereas the check box uses GONE and gives its space up.
            this.lockerStateIcon.setVisibility(unlocked && !inCleanMode ? View.VISIBLE : View.INVISIBLE);
            this.checkBox.setVisibility(inCleanMode ? View.VISIBLE : View.GONE);
            // setChecked is called only on a real change, so a rebind with the same value leaves
            // the box untouched.
            if (this.checkBox.isChecked() != cleanChecked) {
                this.checkBox.setChecked(cleanChecked);
            }
        }
    }

    @Override
    public final void onCallback(int sourceId) {
        // Both fields are read once into locals, so the null check and the call see the same
        // values.
        LockerActionListener viewModel = this.viewModel;
        Locker locker = this.locker;
        // Clicks before both variables are set do nothing.
        if (viewModel == null || locker == null) {
            return;
        }
        // Any other id falls through the switch and does nothing.
        switch (sourceId) {
            case 1:
                viewModel.onLockerClicked(locker);
                break;
            case 2:
                viewModel.onLockerReleased(locker);
                break;
            case 3:
                viewModel.onLockerOpened(locker);
                break;
        }
    }
}
