/*
 * Binds one row of the cleaning locker list. setLocker sets dirty bit 1, setCleanedState sets bit
 * 2, and invalidateAll sets bit 4. executeBindings clears these under the lock. Mask 5 refreshes
 * texts, checkbox and click handling from the locker. Mask 6 refreshes elevation, tints, icon and
 * status text from the cleaned state. A tap on the locker block goes through onCallback, which
 * clicks the checkbox.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import kotlin.NoWhenBranchMatchedException;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.CleaningLocker;
import callback.BindingCallback;
import extensions.ButtonBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.ui.CleanedStateMapping;

/**
 * Binds one cleaning-locker row. The locker drives the texts and the checkbox, and the cleaned
 * state drives colors, elevation, icon and status text. It also listens for clicks so the locker block
 * can pass taps on.
 */
public final class CleaningLockerItemBindingImpl extends CleaningLockerBinding implements BindingCallback.BindingCallbackListener {
    /**
     * Source id 1 is the locker block, the only click source.
     */
    public final BindingCallback mClickCallback;
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 7 is the card, which is also passed to the parent. Slot 8 gets a slot but no
        // binding.
        sparseIntArray.put(R.id.card, 7);
        sViewsWithIds.put(R.id.iv_location, 8);
    }

    public CleaningLockerItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots: 0 is the root layout and 1 to 8 are the row's views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private CleaningLockerItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[7], (MaterialCheckBox) bindings[3], (View) bindings[1], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6]);
        this.checkBox.setTag(null);
        this.lockerBlock.setTag(null);
        this.statusIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.locationText.setTag(null);
        this.lockerNumberText.setTag(null);
        this.statusText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mClickCallback = new BindingCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 5 and 6, so a full rebind refreshes locker and state views
            // alike.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLocker(CleaningLocker cleaningLocker) {
        this.cleaningLocker = cleaningLocker;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setCleanedState(CleaningLocker.CleanedState cleanedState) {
        this.cleanedState = cleanedState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    // Dirty bits: 1 = locker, 2 = cleaned state, 4 = full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CleaningLocker locker = this.cleaningLocker;
        CleaningLocker.CleanedState state = this.cleanedState;
        String lockerIdText = null;
        boolean checked;
        boolean inCleanMode;
        String locationDescription;
        boolean clickable;
        // True when the locker changed (bit 1) or on a full rebind (bit 4). For example, after
        // setLocker alone the flags are 1, and 1 & 5 = 1.
        if ((dirtyFlags & 5) != 0) {
            int lockerId;
            if (locker != null) {
                locationDescription = locker.getLocationDescription();
                lockerId = locker.getLockerId();
                checked = locker.isChecked;
                inCleanMode = locker.isInCleanMode;
                // The locker block takes clicks only when the checkbox is shown, since both follow the
                // same flag.
                clickable = checked;
            } else {
                // A null locker gives an empty title, a hidden unchecked checkbox, a locker block that
                // ignores clicks and id text "0".
                locationDescription = null;
                inCleanMode = false;
                lockerId = 0;
                checked = false;
                clickable = false;
            }
            // A null locker gives id 0, which shows as "0".
            lockerIdText = Integer.toString(lockerId);
        } else {
            locationDescription = null;
            inCleanMode = false;
            clickable = false;
            checked = false;
        }
        // Both defaults stay for the third state case, whose switch branches leave them unchanged:
        // white block tint and dark blue status text.
        int statusTextColor = R.color.darkBlue;
        int lockerBlockTint = R.color.white;
        // Nonzero when the cleaned state changed (bit 2) or on a full rebind (bit 4).
        long stateFlags = dirtyFlags & 6;
        float lockerBlockElevation;
        int lockerNumberTextColor;
        int checkBoxTint;
        float lockerNumberElevation;
        float checkBoxElevation;
        if (stateFlags != 0) {
            boolean finished;
            // Only FINISHED_SERVICE counts as finished. Every other state takes the zero elevation
            // and white colors below.
            if (state == CleaningLocker.CleanedState.FINISHED_SERVICE) {
                finished = true;
            } else {
                finished = false;
            }
            if (stateFlags != 0) {
                long expandedFlags;
                long lastFlag;
                if (finished) {
                    expandedFlags = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L;
                    lastFlag = 4096L;
                } else {
                    expandedFlags = dirtyFlags | 8L | 0x20L | 0x80L | 0x200L;
                    lastFlag = 2048L;
                }
                dirtyFlags = expandedFlags | lastFlag;
            }
            // A finished row is raised by the cleaned-locker elevation on the number text, block
            // and checkbox, and its number text and checkbox tint turn dark blue.
            lockerNumberElevation = finished ? this.lockerNumberText.getResources().getDimension(R.dimen.cleaned_locker_elevation) : 0.0f;
            lockerBlockElevation = finished ? this.lockerBlock.getResources().getDimension(R.dimen.cleaned_locker_elevation) : 0.0f;
            TextView lockerNumberText = this.lockerNumberText;
            lockerNumberTextColor = finished ? ViewDataBinding.getColorFromResource(lockerNumberText, R.color.darkBlue) : ViewDataBinding.getColorFromResource(lockerNumberText, R.color.white);
            checkBoxElevation = finished ? this.checkBox.getResources().getDimension(R.dimen.cleaned_locker_elevation) : 0.0f;
            MaterialCheckBox checkBox = this.checkBox;
            checkBoxTint = finished ? ViewDataBinding.getColorFromResource(checkBox, R.color.darkBlue) : ViewDataBinding.getColorFromResource(checkBox, R.color.white);
        } else {
            checkBoxElevation = 0.0f;
            lockerBlockElevation = 0.0f;
            // These zeros are never applied: the block that uses them runs under the same mask 6,
            // which is zero on this path.
            lockerNumberTextColor = 0;
            lockerNumberElevation = 0.0f;
            checkBoxTint = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // isChecked sets visibility and isInCleanMode sets the checked state, so the two flags
            // play different roles.
            ButtonBindingAdapter.setVisible(this.checkBox, checked);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, inCleanMode);
            ViewBindingAdapter.setOnClick(this.lockerBlock, this.mClickCallback, clickable);
            TextViewBindingAdapter.setText(this.locationText, locationDescription);
            TextViewBindingAdapter.setText(this.lockerNumberText, lockerIdText);
        }
        if ((dirtyFlags & 6) != 0) {
            // Elevation and button tint are set only on Lollipop or later. Older devices keep the
            // layout defaults for these.
            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                this.checkBox.setElevation(checkBoxElevation);
                this.checkBox.setButtonTintList(ColorStateList.valueOf(checkBoxTint));
                this.lockerBlock.setElevation(lockerBlockElevation);
                this.lockerNumberText.setElevation(lockerNumberElevation);
            }
            View lockerBlock = this.lockerBlock;
            Context context = lockerBlock.getContext();
            int[] stateMapping = CleanedStateMapping.CASES_BY_CLEANED_STATE;
            // Reads state.ordinal(), so a cleaned state must be set before any rebind with bit 2
            // or 4 runs. The mapping turns the state into case 1, 2 or 3, and the four switches
            // below all use it.
            switch (stateMapping[state.ordinal()]) {
                case 1:
                    lockerBlockTint = R.color.black;
                    break;
                case 2:
                    lockerBlockTint = R.color.wineRed;
                    break;
                case 3:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Case 1 tints the block black, case 2 wine red, and case 3 keeps white.
            lockerBlock.setBackgroundTintList(ContextCompat.getColorStateList(context, lockerBlockTint));
            ImageView statusIcon = this.statusIcon;
            int iconRes;
            switch (stateMapping[state.ordinal()]) {
                case 1:
                    statusIcon.setColorFilter(ContextCompat.getColor(statusIcon.getContext(), R.color.black));
                    iconRes = R.drawable.ic_clean_inactive;
                    break;
                case 2:
                    statusIcon.setColorFilter(ContextCompat.getColor(statusIcon.getContext(), R.color.wineRed));
                    iconRes = R.drawable.ic_unlocked;
                    break;
                case 3:
                    // Case 3 shows the green check icon in its own colors, so any filter from an
                    // earlier bind of this row is removed.
                    statusIcon.clearColorFilter();
                    iconRes = R.drawable.ic_check_mark_green;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            statusIcon.setImageResource(iconRes);
            // Dark blue for a finished row, white otherwise, as worked out above.
            this.lockerNumberText.setTextColor(lockerNumberTextColor);
            TextView statusText = this.statusText;
            int statusTextRes;
            switch (stateMapping[state.ordinal()]) {
                case 1:
                    statusTextRes = R.string.msg_to_clean;
                    break;
                case 2:
                    statusTextRes = R.string.msg_unlocked;
                    break;
                case 3:
                    statusTextRes = R.string.action_filter_cleaned;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            statusText.setText(statusTextRes);
            Context statusContext = statusText.getContext();
            switch (stateMapping[state.ordinal()]) {
                case 1:
                    statusTextColor = R.color.black;
                    break;
                case 2:
                    statusTextColor = R.color.wineRed;
                    break;
                case 3:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The color resource goes through ContextCompat so the row's context resolves it.
            statusText.setTextColor(ContextCompat.getColor(statusContext, statusTextColor));
        }
    }

    @Override
    public final void onCallback(int sourceId) {
        // A tap on the locker block acts as a tap on the checkbox, so both go through the checkbox's
        // own click handling.
        View view = this.checkBox;
        if (view != null) {
            view.performClick();
        }
    }
}
