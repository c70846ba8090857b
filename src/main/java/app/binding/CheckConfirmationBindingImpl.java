/*
 * Concrete binding for the confirmation screen. A click on the confirm button calls
 * checkConfirmation, and part of the retype-email text becomes a link that posts a navigation
 * event. setViewModel and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and does only the work they
 * select. The button click goes through a BindingCallback that calls back into onCallback, while
 * the link uses one reused RetypeEmailAction that holds the current view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingCallback;

import app.ui.LinkSpanHelper;

import confirmation.RetypeEmailDirections;

import kotlin.jvm.functions.Function0;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.register.checkconfirmation.CheckConfirmationViewModel;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

import result.ActionResult;

public final class CheckConfirmationBindingImpl extends CheckConfirmationBinding implements BindingCallback.BindingCallbackListener {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 3 to 6 hold views with ids but no bindings. Slot 0 is the root, 1 the button, 2
        // the retype-email text.
        viewIdMap.put(R.id.tv_check_email_title, 3);
        viewIdMap.put(R.id.tv_check_email_content, 4);
        viewIdMap.put(R.id.guideline_button, 5);
        viewIdMap.put(R.id.imageView, 6);
    }

    /**
     * Bit 1 means the view model changed and bit 2 means a full invalidation; reads and writes
     * happen under this object's monitor.
     */
    public long dirtyFlags;
    public final BindingCallback clickListener;
    public CheckConfirmationBindingImpl.RetypeEmailAction retypeEmailAction;

    public CheckConfirmationBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Seven slots: the root, the button, the text, and the four id-only views listed in
        // viewIdMap.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null,
            viewIdMap));
    }

    private CheckConfirmationBindingImpl(DataBindingComponent _bindingComponent, View _root,
        Object[] bindings) {
        super(_bindingComponent, _root,
            (Button) bindings[1],
            (TextView) bindings[2]);
        // The -1 start is replaced at once by invalidateAll, which leaves only bit 2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.confirmButton.setTag(null);
        this.retypeEmailText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // Source id 1 comes back to onCallback, which has only one case and ignores the id.
        this.clickListener = new BindingCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        RetypeEmailAction spanAction = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CheckConfirmationViewModel viewModel = this.viewModel;

        // Bit 1 or bit 2 with a view model retargets the reused link action. With a null view
        // model, spanAction stays null and the helper gets a null action.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            spanAction =
                this.retypeEmailAction == null ? (retypeEmailAction = new CheckConfirmationBindingImpl.RetypeEmailAction())
                    : this.retypeEmailAction;
            spanAction.viewModel = viewModel;
        }

        // The listener is attached only on full invalidation, because onCallback reads the view
        // model at click time rather than capturing it.
        if ((dirtyFlags & 2L) != 0L) {
            this.confirmButton.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Mask 3 means the span is rebuilt on invalidation and on each new view model. The
            // helper receives the msg_or_retype string, the msg_retype_email string and the
            // current action.
            LinkSpanHelper.applyClickableSpan(this.retypeEmailText, this.retypeEmailText.getResources()
                    .getString(si.solretro.mymetrakey.R.string.msg_or_retype),
                this.retypeEmailText.getResources().getString(si.solretro.mymetrakey.R.string.msg_retype_email),
                spanAction, true);
        }

    }

    @Override
    public final void onCallback(int sourceId) {
        // Read at click time, so a click before setViewModel, or after it was given null, does
        // nothing.
        CheckConfirmationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.checkConfirmation();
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
            // Assigns rather than ORs, so a pending bit 1 is dropped; the link is still refreshed
            // because mask 3 includes bit 2.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observed fields, so no field change can make this binding dirty.
        return false;
    }

    @Override
    public final void setViewModel(CheckConfirmationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets bit 1 so the next pass rebuilds the link with this view model; the button
            // listener is not reattached.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    /**
     * Click action for the retype link. One instance is kept per binding, and executeBindings
     * points it at the current view model.
     */
    public static final class RetypeEmailAction implements Function0 {

        public CheckConfirmationViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseViewModel viewModel = this.viewModel;
            // Posts a navigation result carrying RetypeEmailDirections with
            // CheckType.REGISTER_CHECK_CONFIRMATION, then returns null as the Function0 result.
            viewModel.setValue(viewModel.navigationEvent,
                new ActionResult.ActionResultNavigation(new RetypeEmailDirections(CheckType.REGISTER_CHECK_CONFIRMATION)));
            return null;
        }
    }
}
