/*
 * Concrete binding for the systems screen. It turns the view model's bottom-navigation state into
 * padding, visibility, selection and enabled flags on the bottom bar, and routes five click
 * sources to the view model. Dirty bits record what changed: 1 the toolbar include, 2 the
 * bottomNavState LiveData, 4 a new view model, 8 a full invalidation. executeBindings refreshes
 * bar state on bits 2, 4 or 8, sets listeners and toolbar content only on bit 8, and always
 * flushes the toolbar include afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import callback.BindingCallback;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ViewBindingAdapter;

import extensions.ButtonBindingAdapter;

import app.systems.ActionToRegisterFragment;
import app.systems.ActionToScanQrCodeFragment;
import app.systems.SystemsScreenState;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.home.systems.main.SystemsViewModel;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

import result.ActionResult;

public final class SystemsBindingImpl extends SystemsBinding implements BindingCallback.BindingCallbackListener {

    /**
     * Fourteen slots in all; the root at slot 0 includes the toolbar layout, whose binding lands
     * in slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only slot 7, the list, is kept in a field; the icon and label views at slots 8 to 13 are
        // mapped but bound to nothing.
        VIEWS_WITH_IDS.put(R.id.rv_lockers, 7);
        VIEWS_WITH_IDS.put(R.id.iv_add, 8);
        VIEWS_WITH_IDS.put(R.id.tv_add, 9);
        VIEWS_WITH_IDS.put(R.id.iv_scan, 10);
        VIEWS_WITH_IDS.put(R.id.tv_scan, 11);
        VIEWS_WITH_IDS.put(R.id.iv_remove, 12);
        VIEWS_WITH_IDS.put(R.id.tv_remove, 13);
    }

    public long dirtyFlags;
    public final BindingCallback scanClickListener;
    public final BindingCallback actionClickListener;
    public final BindingCallback removeClickListener;
    public final BindingCallback addClickListener;
    public final BindingCallback backClickListener;

    public SystemsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private SystemsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot order: 0 outer root, 1 action button, 2 bottomBarLayout, 3 add, 4 scan, 5 remove, 6
        // toolbar, 7 list.
        super(_bindingComponent, _root, (ConstraintLayout) bindings[2],
            (MaterialButton) bindings[1],
            (LinearLayout) bindings[3],
            (LinearLayout) bindings[5],
            (LinearLayout) bindings[4],
            (RecyclerView) bindings[7],
            (ToolbarBinding) bindings[6]);
        // The -1 start is replaced by invalidateAll at the end of the constructor, which leaves
        // bit 8.
        this.dirtyFlags = -1L;
        this.bottomBarLayout.setTag(null);
        this.actionButton.setTag(null);
        this.addLayout.setTag(null);
        this.removeLayout.setTag(null);
        this.scanLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes the toolbar a child binding, so its rebind requests are routed through this
        // binding.
        this.setContainedBinding(this.toolbarBinding);
        _root.setTag(R.id.dataBinding, this);
        // The second argument selects the onClick case: 1 back, 2 action, 3 register with
        // ADD_SYSTEM, 4 QR scan with ADD_SYSTEM, 5 onRemoveClicked.
        this.scanClickListener = new BindingCallback(this, 4);
        this.actionClickListener = new BindingCallback(this, 2);
        this.removeClickListener = new BindingCallback(this, 5);
        this.addClickListener = new BindingCallback(this, 3);
        this.backClickListener = new BindingCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onCallback(int uid) {
        // Each case reads the view model at click time; when none is set, the click is ignored.
        switch (uid) {
            case 1: {
                // Back sends ActionResultNone through navigationEvent.
                BaseViewModel viewModel = this.systemsViewModel;
                if (viewModel != null) {
                    viewModel.setValue(viewModel.navigationEvent,
                        ActionResult.ActionResultNone.INSTANCE);
                }
                break;
            }
            case 2: {
                SystemsViewModel viewModel = this.systemsViewModel;
                if (viewModel != null) {
                    viewModel.onActionClicked();
                }
                break;
            }
            case 3: {
                BaseViewModel viewModel = this.systemsViewModel;
                if (viewModel != null) {
                    // Both navigation cases only post a result to navigationEvent; observers of
                    // that event perform the navigation.
                    viewModel.setValue(viewModel.navigationEvent,
                        new ActionResult.ActionResultNavigation(
                            new ActionToRegisterFragment(CheckType.ADD_SYSTEM)));
                }
                break;
            }
            case 4: {
                BaseViewModel viewModel = this.systemsViewModel;
                if (viewModel != null) {
                    viewModel.setValue(viewModel.navigationEvent,
                        new ActionResult.ActionResultNavigation(
                            new ActionToScanQrCodeFragment(
                                CheckType.ADD_SYSTEM)));
                }
                break;
            }
            case 5: {
                SystemsViewModel viewModel = this.systemsViewModel;
                if (viewModel != null) {
                    viewModel.onRemoveClicked();
                }
                break;
            }
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SystemsViewModel systemsViewModel = this.systemsViewModel;
        // Defaults used when there is no view model, state or bottom-navigation state: no padding,
        // everything hidden and unselected, and the action disabled.
        int padding = 0;
        boolean showAdd = false;
        boolean addSelected = false;
        boolean showScan = false;
        boolean showRemove = false;
        boolean removeSelected = false;
        boolean actionEnabled = false;
        // Mask 14 covers bits 2, 4 and 8: a LiveData change, a new view model, or a full
        // invalidation.
        if ((dirtyFlags & 14L) != 0L) {
            LiveData systemsState = null;
            if (systemsViewModel != null) {
                systemsState = systemsViewModel.bottomNavState;
            }

            // Moves the slot-1 observer to the current view model's LiveData, or drops it when
            // there is none. A later value change then sets bit 2 through onFieldChange.
            this.updateLiveDataRegistration(1, systemsState);
            // Reads the current value once; a LiveData that holds no value yields the defaults.
            SystemsScreenState screenState = systemsState != null ? (SystemsScreenState) systemsState.getValue() : null;
            SystemsScreenState.BottomNavigationState bottomNavigationState = screenState != null ? screenState.bottomNavigationState : null;
            if (bottomNavigationState != null) {
                addSelected = bottomNavigationState.addSelected;
                padding = bottomNavigationState.padding;
                showRemove = bottomNavigationState.showRemove;
                showAdd = bottomNavigationState.showAdd;
                // actionEnabled takes isRemoveSystemButtonEnabled, and showScan takes showQr.
                actionEnabled = bottomNavigationState.isRemoveSystemButtonEnabled;
                removeSelected = bottomNavigationState.removeSelected;
                showScan = bottomNavigationState.showQr;
            }
        }

        if ((dirtyFlags & 14L) != 0L) {
            // The same value goes on top and bottom: padding 16 gives 16 above and 16 below, cast
            // from int to float for the adapter.
            ViewBindingAdapter.setPaddingTop(this.bottomBarLayout, (float) padding);
            ViewBindingAdapter.setPaddingBottom(this.bottomBarLayout, (float) padding);
            // The action button is shown only in remove mode.
            ButtonBindingAdapter.setVisible(this.actionButton, removeSelected);
            this.actionButton.setEnabled(actionEnabled);
            ButtonBindingAdapter.setVisible(this.addLayout, showAdd);
            ButtonBindingAdapter.setSelected(this.addLayout, addSelected);
            ButtonBindingAdapter.setVisible(this.removeLayout, showRemove);
            ButtonBindingAdapter.setSelected(this.removeLayout, removeSelected);
            ButtonBindingAdapter.setVisible(this.scanLayout, showScan);
        }

        // Listeners and toolbar content do not depend on state, so they are set only on full
        // invalidation.
        if ((dirtyFlags & 8L) != 0L) {
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.addLayout.setOnClickListener(this.addClickListener);
            this.removeLayout.setOnClickListener(this.removeClickListener);
            this.scanLayout.setOnClickListener(this.scanClickListener);
            // The back icon is resolved from the root view's context each time this branch runs.
            this.toolbarBinding.setNavigationIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_arrow_back));
            this.toolbarBinding.setNavigationClickListener(this.backClickListener);
            this.toolbarBinding.setTitle(this.getRoot().getResources().getString(R.string.title_my_systems));
        }
        // Runs on every pass, so values just set on the toolbar and its own pending changes are
        // applied now instead of on a later rebind.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if either this binding or the included toolbar has work.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // Invalidates the include as well, so both bindings redraw fully.
        this.toolbarBinding.invalidateAll();

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                // Bit 1 drives no branch in executeBindings; the pass it triggers still flushes
                // the toolbar.
                ToolbarBinding toolbar = (ToolbarBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                LiveData data = (LiveData) variable;
                // Field id 0 is the whole-object change; it sets bit 2, which makes the next pass
                // re-read the bar state.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The include needs the same owner for its own LiveData observers.
        this.toolbarBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(SystemsViewModel viewModel) {
        this.systemsViewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-read the state and move the LiveData observer to the
            // new view model. Listeners stay as they are, since they read the view model at click
            // time.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
