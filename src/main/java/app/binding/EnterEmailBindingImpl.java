/*
 * Binds the e-mail entry screen to its view model. setViewModel and the observed emailError
 * LiveData set bits in mDirtyFlags. executeBindings turns those bits into updates of the e-mail
 * field, its helper text, the submit button text and listener, and the scan-link text. Edits flow
 * back through emailWatcher into viewModel.email, and a submit click reaches onCallback, which
 * calls register().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.BindingCallback;
import kotlin.jvm.functions.Function0;
import app.util.ViewBindingAdapter;
import navigation2.RegisterActionCallback;
import mibebex.EmailFocusListener;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel;
import app.ui.LinkSpanHelper;
import kotlin.Unit;

public final class EnterEmailBindingImpl extends EnterEmailBinding implements BindingCallback.BindingCallbackListener {

    /**
     * Ids for views that are located in slots 5 and 6 but not kept as fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_button, 5);
        sViewsWithIds.put(R.id.imageView, 6);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.email
            String text = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel
            EnterEmailViewModel viewModel = mViewModel;
            // viewModel != null
            if ((viewModel != null)) {
                // The text is stored exactly as typed, with no trimming or checking in this
                // listener.
                viewModel.email = text;
            }
        }

    };

    /**
     * Bits: 0x1 emailError, 0x2 viewModel, 0x4 full refresh. The initial -1 lasts until the
     * constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final BindingCallback mSubmitCallback;

    public EnterEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven binding slots with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private EnterEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.emailInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emailLayout.setTag(null);
        this.submitButton.setTag(null);
        this.orScanQrText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mSubmitCallback = new BindingCallback(this, 1);
        // This is called after mSubmitCallback exists, so the first pass can attach it in the 0x4
        // block.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.lifecycle.LiveData<java.lang.Integer> emailError, int fieldId) {
        // Only a whole-value change (fieldId 0) marks emailError dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EnterEmailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 falls inside both the 0x6 and 0x7 masks, so a new view model refreshes every
            // view-model-dependent view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelEmailErrorGetValue = null;
        EmailFocusListener viewModelEmailFocusListener = null;
        int viewModelActionTextRes = 0;
        EnterEmailViewModel viewModel = mViewModel;
        LiveData<java.lang.Integer> viewModelEmailError = null;
        RegisterActionCallback viewModelEmailTextChangedListener = null;
        Function0<Unit> viewModelOnScanQrCodeClick = null;
        java.lang.String viewModelEmail = null;

        // With mask 0x7, emailError is re-read on every pass that has any bit set. The other
        // view-model fields are read only for 0x2 or 0x4.
        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.navigateToScanQrCodeClickListener
                            viewModelOnScanQrCodeClick = viewModel.navigateToScanQrCodeClickListener;
                            // read viewModel.email
                            viewModelEmail = viewModel.email;
                            // read viewModel.actionTextRes
                            viewModelActionTextRes = viewModel.actionTextRes;
                            // read viewModel.emailFocusListener
                            viewModelEmailFocusListener = viewModel.emailFocusListener;
                            // read viewModel.emailTextChangedListener
                            viewModelEmailTextChangedListener = viewModel.emailTextChangedListener;
                        }
                }
                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.emailError;
                }
                // This moves the slot 0 observer to the current emailError. A null view model
                // leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelEmailError);


                if (viewModelEmailError != null) {
                    // read viewModel.emailError.getValue()
                    viewModelEmailErrorGetValue = viewModelEmailError.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.bindFocusListener(this.emailInput, viewModelEmailFocusListener);
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
            // The view model's text-changed listener fills the on-text-changed slot and
            // emailWatcher fills the inverse slot, so both run on each edit.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, viewModelEmailTextChangedListener, null, emailWatcher);
            this.submitButton.setText(viewModelActionTextRes);
            // The link text is rebuilt from the two string resources and the scan-QR click
            // function whenever the view model changes. With no view model, that function is null.
            LinkSpanHelper.applyClickableSpan(this.orScanQrText, this.orScanQrText.getResources().getString(R.string.msg_or_scan_qr), this.orScanQrText.getResources().getString(R.string.msg_scan_qr_code), viewModelOnScanQrCodeClick, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: if emailError holds a string resource id, that id goes to the helper text.
            // If it holds null, or there is no view model, null is passed.
            ViewBindingAdapter.setHelperTextResource(this.emailLayout, viewModelEmailErrorGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback reads mViewModel at click time, so a later setViewModel needs no
            // reattachment.
            this.submitButton.setOnClickListener(mSubmitCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCallback(int sourceId) {
        // localize variables for thread safety
        // viewModel
        EnterEmailViewModel viewModel = mViewModel;

        // viewModel != null
        boolean viewModelNonNull = false;



        viewModelNonNull = (viewModel) != (null);
        if (viewModelNonNull) {


            // A click before setViewModel has been called does nothing.
            viewModel.register();
        }
    }
}
