/*
 * Connects the my-lockers layout's views to MyLockersViewModel through the data binding runtime.
 * The constructor casts the mapped views by slot and calls invalidateAll to schedule a first pass.
 * setViewModel, LiveData changes and invalidation each set a dirty bit under the object's lock,
 * and executeBindings takes and clears those bits in one step before it touches the views. Clicks
 * come back through the two BindingCallback listeners into onCallback. The included toolbar
 * binding is invalidated, checked for pending work and executed alongside this one.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import app.binding.MyLockersBinding;
import app.binding.ToolbarBinding;
import app.lockers.LockerScreenState;
import callback.BindingCallback;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.home.mylockers.MyLockersViewModel;

/**
 * Binds the my-lockers screen. The fragment drives the list, the toolbar and the add button; this
 * binding shows the add and clean buttons by the view model's lockersState and sends the clean
 * buttons' clicks to it. Dirty bits: 0x1 toolbar, 0x2 view model, 0x4 full rebind, 0x8 state.
 */
public final class MyLockersBindingImpl extends MyLockersBinding implements BindingCallback.BindingCallbackListener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Ids that mapBindings looks up. Each value is the slot in the bindings array, so slots 1 to 7
     * must match the casts the private constructor passes to super.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar layout is included at index 8, as a child of the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {8}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_add_locker, 1);
        sViewsWithIds.put(R.id.iv_empty, 2);
        sViewsWithIds.put(R.id.ll_header, 3);
        sViewsWithIds.put(R.id.ll_footer, 4);
        sViewsWithIds.put(R.id.ll_lockers, 5);
        sViewsWithIds.put(R.id.rv_lockers, 6);
        sViewsWithIds.put(R.id.swipe_refresh_lockers, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 4 before any pass
     * runs.
     */
    public long mDirtyFlags = -1;
    /** Clean mode on and off (binding_9), and the clean request for the checked lockers (binding_10). */
    public final MaterialButton cleanModeButton;
    public final MaterialButton cleanButton;
    public final BindingCallback mToggleCleanCallback;
    public final BindingCallback mCleanCallback;

    public MyLockersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the views by slot. The private
        // constructor then casts each slot, so a layout whose view types differ fails there with a
        // ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MyLockersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (MaterialButton) bindings[1],
                (ImageView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[5], (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[7],
                (ToolbarBinding) bindings[8]);
        this.rootLayout.setTag(null);
        this.cleanModeButton = (MaterialButton) bindings[9];
        this.cleanModeButton.setTag(null);
        this.cleanButton = (MaterialButton) bindings[10];
        this.cleanButton.setTag(null);
        setContainedBinding(this.toolbarBinding);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 are the values that onCallback switches on; a new clickable view needs a new
        // id there.
        this.mToggleCleanCallback = new BindingCallback(this, 1);
        this.mCleanCallback = new BindingCallback(this, 2);
        // Called last, once every field is set, because the scheduled pass reads the buttons and
        // the callbacks.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first; with none set, the toolbar's pending work
        // still counts.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone makes executeBindings redo both the listeners
            // and the visibility, so narrower bits are not needed.
            this.mDirtyFlags = 4;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is watched, the lockersState LiveData registered in executeBindings; other
        // ids are refused.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets only the state bit, so the next pass redoes the visibility but leaves the click
            // listeners alone.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final void setViewModel(MyLockersViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Without an owner, the LiveData registered in executeBindings is not observed. The
        // toolbar gets the same owner so that its LiveData follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a change flagged while this pass runs
            // lands in the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyLockersViewModel viewModel = this.mViewModel;
        // Listeners are set only on a full rebind, since the two callbacks never change.
        if ((dirtyFlags & 4) != 0) {
            this.cleanModeButton.setOnClickListener(this.mToggleCleanCallback);
            this.cleanButton.setOnClickListener(this.mCleanCallback);
        }
        // 14 is 2, 4 and 8: a new view model, a full rebind or a new state value. For example, a
        // state change alone sets 8; 8 & 14 is 8, so this block runs, while 8 & 4 is 0, so the
        // listeners above are not reset.
        if ((dirtyFlags & 14) != 0) {
            LiveData<LockerScreenState> stateData = viewModel != null ? viewModel.getLockersState() : null;
            // Re-registering swaps the observed LiveData when the view model changes. With null,
            // slot 0 is left unwatched.
            updateLiveDataRegistration(0, stateData);
            LockerScreenState state = stateData != null ? stateData.getValue() : null;
            LockerScreenState.BottomNavigationState nav = state != null ? state.bottomNavigationState : null;
            // A null view model, state or bottomNavigationState hides all three buttons and
            // disables the clean button.
            this.addButton.setVisibility(nav != null && nav.showAdd ? View.VISIBLE : View.GONE);
            this.cleanModeButton.setVisibility(nav != null && nav.showClean ? View.VISIBLE : View.GONE);
            this.cleanButton.setVisibility(nav != null && nav.cleanSelected ? View.VISIBLE : View.GONE);
            // Visibility comes from cleanSelected and enabling from the state's own flag, so the
            // button can show while disabled.
            this.cleanButton.setEnabled(state != null && state.isCleanLockerButtonEnabled);
        }
        // Runs the toolbar's pending work after this binding's own, on every pass.
        executeBindingsOn(this.toolbarBinding);
    }

    // Callback 1 switches clean mode, 2 sends the clean requests
    @Override
    public final void onCallback(int callbackId) {
        MyLockersViewModel viewModel = this.mViewModel;
        // A click before setViewModel, or after the view model was set to null, is dropped.
        if (viewModel == null) {
            return;
        }
        // Any id other than 1 is handled as the clean request.
        if (callbackId == 1) {
            viewModel.toggleCleanMode();
        } else {
            viewModel.onCleanClicked();
        }
    }
}
