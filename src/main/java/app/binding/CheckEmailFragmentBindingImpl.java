/*
 * Binds the check-email screen to a CheckEmailViewModel: the message text, a "retype email" link
 * shown only in register flows, and the primary button. setViewModel and invalidateAll set dirty
 * bits and request a rebind. executeBindings reads and clears those bits under the object lock,
 * then pushes values to the views. A primary-button tap goes through the BindingCallback to
 * onCallback, which emits the open-email event and then posts a navigation result chosen by the
 * screen's CheckType. The retype link runs a RetypeEmailAction that is cached and repointed at the
 * current view model on each rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.NoWhenBranchMatchedException;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.register.checkemail.CheckEmailViewModel;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;
import callback.BindingCallback;
import kotlin.jvm.functions.Function0;
import events.EventBus;
import emailnavigation.EmptyRequest;
import emailnavigation.CheckEmailTypeRequest;
import result.ActionResult;
import androidx.navigation.ActionOnlyNavDirections;
import app.ui.LinkSpanHelper;
import extensions.ButtonBindingAdapter;

public final class CheckEmailFragmentBindingImpl extends CheckEmailBinding implements BindingCallback.BindingCallbackListener {
    /**
     * Maps three layout ids to slots 4 to 6 of the bindings array. These views get slots but no
     * fields and no bound values.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first rebind that has a view model, then reused, so the link keeps the same
     * action object.
     */
    public RetypeEmailAction mRetypeEmailAction;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 2.
     */
    public long mDirtyFlags = -1;
    public final BindingCallback mClickCallback;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_check_email_title, 4);
        sViewsWithIds.put(R.id.guideline_button, 5);
        sViewsWithIds.put(R.id.imageView, 6);
    }

    public CheckEmailFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 is the root layout, 1 to 3 are the bound views, and 4 to 6 come from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private CheckEmailFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the button, slot 1 the message text and slot 3 the retype text.
        super(bindingComponent, view, (Button) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.messageText.setTag(null);
        this.retypeEmailText.setTag(null);
        // Lets this binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        // Source id 1. This class has only one callback, so onCallback does not check sourceId.
        this.mClickCallback = new BindingCallback(this, 1);
        // Marks a full rebind, so the first executeBindings also attaches the button's click
        // listener.
        invalidateAll();
    }

    @Override
    public final void onCallback(int sourceId) {
        CheckEmailViewModel checkEmailViewModel = this.viewModel;
        if (checkEmailViewModel != null) {
            // The open-email event is emitted on every tap, before the navigation result and for
            // any CheckType.
            checkEmailViewModel.emit(checkEmailViewModel.openEmailAppEvent);
            EventBus navigationEvent = checkEmailViewModel.navigationEvent;
            CheckType checkType = checkEmailViewModel.getNavArgs().type;
            ActionResult actionResult;
            // The three register types navigate with an EmptyRequest, CHANGE_EMAIL posts no
            // navigation, and ADD_SYSTEM pops back to the systems screen. Any other value throws.
            switch (checkType) {
                case REGISTER_CHECK_CONFIRMATION:
                case REGISTER_CHECK_EMAIL:
                case REGISTER:
                    actionResult = new ActionResult.ActionResultNavigation(new EmptyRequest(null));
                    break;
                case CHANGE_EMAIL:
                    actionResult = ActionResult.ActionResultNone.INSTANCE;
                    break;
                case ADD_SYSTEM:
                    actionResult = new ActionResult.ActionResultNavigation(new ActionOnlyNavDirections(R.id.action_checkEmailFragment_pop_up_to_systemsFragment));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            checkEmailViewModel.setValue(navigationEvent, actionResult);
        }
    }

    // Dirty bits: 1 = view model, 2 = full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RetypeEmailAction retypeEmailAction = null;
        CheckEmailViewModel checkEmailViewModel = this.viewModel;
        int messageRes = 0;
        // Nonzero when the view model changed (bit 1) or on a full rebind (bit 2). For example,
        // after invalidateAll the flags are 2, and 3 & 2 = 2.
        long viewModelFlags = 3 & dirtyFlags;
        int registerFlow;
        // With no view model, the message resource stays 0, the retype link is hidden and its
        // action is null.
        if (viewModelFlags != 0 && checkEmailViewModel != null) {
            retypeEmailAction = this.mRetypeEmailAction;
            if (retypeEmailAction == null) {
                retypeEmailAction = new RetypeEmailAction();
                this.mRetypeEmailAction = retypeEmailAction;
            }
            retypeEmailAction.viewModel = checkEmailViewModel;
            int message = checkEmailViewModel.messageRes;
            if (checkEmailViewModel.getNavArgs().type == CheckType.REGISTER || checkEmailViewModel.getNavArgs().type == CheckType.REGISTER_CHECK_CONFIRMATION
                    || checkEmailViewModel.getNavArgs().type == CheckType.REGISTER_CHECK_EMAIL) {
                // messageRes briefly holds the register-flow flag (1 for REGISTER,
                // REGISTER_CHECK_CONFIRMATION or REGISTER_CHECK_EMAIL). The next two lines move
                // the flag into registerFlow and put the real message resource back.
                messageRes = 1;
            }
            registerFlow = messageRes;
            messageRes = message;
        } else {
            registerFlow = 0;
        }
        // The callback object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            this.primaryButton.setOnClickListener(this.mClickCallback);
        }
        if (viewModelFlags != 0) {
            this.messageText.setText(messageRes);
            // Visible only when registerFlow is 1, so CHANGE_EMAIL and ADD_SYSTEM hide the retype
            // link.
            ButtonBindingAdapter.setVisible(this.retypeEmailText, registerFlow != 0);
            TextView textView = this.retypeEmailText;
            // The "retype email" part of the "or retype" text becomes a link that runs
            // RetypeEmailAction.
            LinkSpanHelper.applyClickableSpan(textView, textView.getResources().getString(R.string.msg_or_retype),
                    this.retypeEmailText.getResources().getString(R.string.msg_retype_email), retypeEmailAction, true);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the flags outright rather than OR-ing a bit in. Bit 2 alone still passes the
            // view-model mask 3, so every view is refreshed.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public final void setViewModel(CheckEmailViewModel checkEmailViewModel) {
        this.viewModel = checkEmailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * Link action that posts a navigation to the register screen with REGISTER_CHECK_EMAIL. Rebinds
     * set viewModel whenever one is present. invoke always returns null.
     */
    public static final class RetypeEmailAction implements Function0 {
        public CheckEmailViewModel viewModel;

        @Override
        public final Object invoke() {
            // Reads the view model given by the last rebind. The action exists only after a rebind
            // that had a view model, so the field is set before a link tap can reach it.
            BaseViewModel baseViewModel = this.viewModel;
            EventBus navigationEvent = baseViewModel.navigationEvent;
            CheckEmailTypeRequest request = new CheckEmailTypeRequest(CheckType.REGISTER_CHECK_EMAIL);
            baseViewModel.setValue(navigationEvent, new ActionResult.ActionResultNavigation(request));
            return null;
        }
    }
}
