/*
 * Binds the edit-system screen: a view model, an e-mail field, a submit button, two text views for
 * the system name and base URL, and an included toolbar binding. Changes arrive through
 * setViewModel, the two observed LiveData fields and the toolbar, and each one sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads the bits, clears them and updates
 * only the views tied to those bits. Typing runs emailListener, which writes the trimmed text back
 * into the view model and posts the validation message and the changed-state. The button then
 * updates through that same LiveData path, and clicks return through onCallback.
 */
package app.binding;

import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;
import extensions.ButtonBindingAdapter;
import callback.BindingCallback;
import app.util.ViewBindingAdapter;
import kotlin.text.StringsKt;
import androidx.appcompat.content.res.AppCompatResources;
import result.ActionResult;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.home.systems.edit.EditSystemViewModel;
import validation.EmailValidationResult;

public final class EditSystemBindingImpl extends EditSystemBinding implements BindingCallback.BindingCallbackListener {

    /**
     * Include table for 14 binding slots: the root view in slot 0 includes the toolbar layout into
     * slot 6, which the constructor casts to ToolbarBinding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {6},
            new int[] {R.layout.toolbar});
        // Views found only by resource id land in slots 7 to 13. The constructor reads none of
        // them, so they are located but not kept as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.iv_email, 8);
        sViewsWithIds.put(R.id.tv_email, 9);
        sViewsWithIds.put(R.id.iv_system_name, 10);
        sViewsWithIds.put(R.id.tv_system_name, 11);
        sViewsWithIds.put(R.id.iv_system_link, 12);
        sViewsWithIds.put(R.id.tv_system_link, 13);
    }
    // listeners
    public final BindingCallback mSubmitCallback;
    public final BindingCallback mBackCallback;
    // Inverse Binding Event Handlers
    public InverseBindingListener emailListener = new InverseBindingListener() {
        // Runs on each text change of emailInput. It writes the trimmed text to newEmail, then
        // updates both LiveData values that drive the submit button.
        @Override
        public final void onChange() {
            // Inverse of viewModel.newEmail
            String text = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel
            EditSystemViewModel viewModel = mViewModel;
            // viewModel != null
            if ((viewModel != null)) {
                // store the trimmed input and validate it as an e-mail address
                String email = StringsKt.trim(text).toString();
                // The trimmed value is stored before validation, so newEmail holds it even when it
                // is rejected.
                viewModel.newEmail = email;
                Integer errorRes = R.string.error_email_invalid;
                EmailValidationResult result;
                if (StringsKt.isBlank(email)) {
                    result = new EmailValidationResult(false, errorRes);
                } else if (!Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim(email).toString()).matches()) {
                    result = new EmailValidationResult(false, errorRes);
                } else {
                    result = new EmailValidationResult(true, null);
                }
                // A null message means no error, and executeBindings enables submitButton only
                // while messageLiveData holds null.
                if (!result.isValid) {
                    viewModel.setValue(viewModel.messageLiveData, result.messageRes);
                } else {
                    viewModel.setValue(viewModel.messageLiveData, null);
                }
                // the e-mail counts as changed when it differs from the current one
                viewModel.setValue(viewModel.resultLiveData,
                        !Objects.equals(viewModel.newEmail, viewModel.getNavArgs().system.email));
            }
        }

    };

    /**
     * Bits: 0x1 toolbar, 0x2 messageLiveData, 0x4 resultLiveData, 0x8 viewModel, 0x10 full
     * refresh. The initial -1 marks everything dirty until the constructor's invalidateAll
     * replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    public EditSystemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-entry array using both tables, and the private constructor casts
        // each entry by its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indices must agree with the layout map above: 1 emailLayout, 2 emailInput, 3
     * submitButton, 4 systemNameText, 5 systemLinkText and 6 toolbar.
     */
    private EditSystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (ToolbarBinding) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers the layout used to locate these views in
        // mapBindings.
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emailLayout.setTag(null);
        // the included toolbar binding is contained in this one
        ViewDataBinding toolbarBinding = this.toolbar;
        if (toolbarBinding != null) {
            // Registering the toolbar as contained routes its rebind requests through this
            // binding.
            setContainedBinding(toolbarBinding);
        }
        this.systemLinkText.setTag(null);
        this.systemNameText.setTag(null);
        // The root keeps this instance under R.id.dataBinding so the binding can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mSubmitCallback = new BindingCallback(this, 2);
        // Callback id 1 is the toolbar navigation click and id 2 is the submit click;
        // onCallback switches on these ids.
        mBackCallback = new BindingCallback(this, 1);
        // This runs last, after both callbacks exist, so the first pass can attach them in the
        // 0x10 block.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing works because 0x10 falls inside every mask
                // executeBindings tests except the toolbar bit. The toolbar is invalidated on its
                // own on the next line.
                mDirtyFlags = 16L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending toolbar work also counts, so a caller waiting on this binding also waits for
            // the toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot: 0 is the toolbar, 1 is messageLiveData and 2 is
        // resultLiveData, the last two registered in executeBindings. Any other id returns false,
        // and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMessageLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelResultLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets the bit. Any other property id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageLiveData(androidx.lifecycle.LiveData<java.lang.Integer> messageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> resultLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding to the toolbar lets LiveData in the included layout be observed under the
        // same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(EditSystemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 alone selects every view-model block in executeBindings, because masks 0x18,
            // 0x1a and 0x1c all contain it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change arriving during this pass
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String systemBaseUrl = null;
        EditSystemViewModel viewModel = mViewModel;
        java.lang.String newEmail = null;
        LiveData<java.lang.Integer> viewModelMessageLiveData = null;
        boolean emailChanged = false;
        boolean viewModelMessageLiveDataGetValueNull = false;
        LiveData<java.lang.Boolean> viewModelResultLiveData = null;
        java.lang.Integer viewModelMessageLiveDataGetValue = null;
        si.solretro.mymetrakey.data.models.LockerSystemDomain systemDomain = null;
        java.lang.String systemName = null;
        java.lang.Boolean viewModelResultLiveDataGetValue = null;

        // 0x1e is every bit except the toolbar's. A toolbar-only change skips all reads and only
        // reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x1eL) != 0) {


            // Name, base URL and newEmail are read only on a view-model change or a full refresh.
            // A null view model or null systemDomain leaves them null, and that null is what gets
            // bound.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.systemDomain
                        systemDomain = viewModel.getSystemDomain();
                        // read viewModel.newEmail
                        newEmail = viewModel.newEmail;
                    }


                    if (systemDomain != null) {
                        // read viewModel.systemDomain.systemBaseUrl
                        systemBaseUrl = systemDomain.systemBaseUrl;
                        // read viewModel.systemDomain.name
                        systemName = systemDomain.name;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.messageLiveData
                        viewModelMessageLiveData = viewModel.messageLiveData;
                    }
                    // This re-registers slot 1 on the current LiveData, so replacing the view
                    // model moves observation to the new instance. A null value leaves the slot
                    // unobserved.
                    updateLiveDataRegistration(1, viewModelMessageLiveData);


                    if (viewModelMessageLiveData != null) {
                        // read viewModel.messageLiveData.getValue()
                        viewModelMessageLiveDataGetValue = viewModelMessageLiveData.getValue();
                    }


                    // read viewModel.messageLiveData.getValue() == null
                    viewModelMessageLiveDataGetValueNull = viewModelMessageLiveDataGetValue == null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultLiveData
                        viewModelResultLiveData = viewModel.resultLiveData;
                    }
                    updateLiveDataRegistration(2, viewModelResultLiveData);


                    if (viewModelResultLiveData != null) {
                        // read viewModel.resultLiveData.getValue()
                        viewModelResultLiveDataGetValue = viewModelResultLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.resultLiveData.getValue())
                    emailChanged = ViewDataBinding.safeUnbox(viewModelResultLiveDataGetValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: an invalid address puts R.string.error_email_invalid into messageLiveData,
            // so the button is disabled and that id becomes the helper text. A valid address posts
            // null, which enables the button and passes null.
            this.submitButton.setEnabled(viewModelMessageLiveDataGetValueNull);
            ViewBindingAdapter.setHelperTextResource(this.emailLayout, viewModelMessageLiveDataGetValue);
        }
        // Listeners, the text watcher and the toolbar icon and title are set only on a full
        // refresh, since none of them depends on view-model data.
        if ((dirtyFlags & 0x10L) != 0) {

            this.submitButton.setOnClickListener(mSubmitCallback);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
            this.toolbar.setNavigationIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_arrow_back));
            this.toolbar.setNavigationClickListener(mBackCallback);
            this.toolbar.setTitle(this.getRoot().getResources().getString(R.string.title_edit));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The value comes from resultLiveData, which is true only when newEmail differs from
            // the system's current e-mail. A null value unboxes to false.
            ButtonBindingAdapter.setVisible(this.submitButton, emailChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // newEmail is written back into emailInput only on a view-model change or a full
            // refresh. emailListener never sets 0x8, so keystrokes do not reach this block.
            TextViewBindingAdapter.setText(this.emailInput, newEmail);
            TextViewBindingAdapter.setText(this.systemLinkText, systemBaseUrl);
            TextViewBindingAdapter.setText(this.systemNameText, systemName);
        }
            // This runs the toolbar's own pending bindings on every pass, whichever bits were set.
            executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void onCallback(int sourceId) {
        // localize variables for thread safety
        // viewModel
        EditSystemViewModel viewModel = mViewModel;

        // Id 1 posts ActionResultNone to navigationEvent and id 2 confirms the new e-mail. Without a
        // view model both clicks do nothing.
        switch(sourceId) {
            case 1: {

            // viewModel != null
            boolean viewModelNonNull = false;



            viewModelNonNull = (viewModel) != (null);
            if (viewModelNonNull) {


                viewModel.setValue(viewModel.navigationEvent, ActionResult.ActionResultNone.INSTANCE);
            }
                break;
            }
            case 2: {

            // viewModel != null
            boolean viewModelNonNull = false;



            viewModelNonNull = (viewModel) != (null);
            if (viewModelNonNull) {


                viewModel.confirmNewEmail();
            }
                break;
            }
        }
    }
}
