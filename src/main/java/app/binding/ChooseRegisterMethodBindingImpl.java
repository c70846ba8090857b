/*
 * Fills the register-method screen from its view model and sends user input back. Checking or
 * unchecking the box writes termsAccepted straight back through an inverse listener, without a
 * rebind. Rebinds are driven by dirty bits: 1 from setViewModel and 2 from invalidateAll.
 * executeBindings takes and clears those bits under the lock, rebuilds the link spans when either
 * bit is set, and attaches listeners only on a full rebind. A scan-button tap reaches onCallback,
 * which posts an error while the terms are unaccepted and otherwise posts navigation with
 * CheckType.REGISTER.
 */
package app.binding;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;
import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel;
import callback.BindingCallback;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import kotlin.text.StringsKt;
import app.ui.ActionSpan;
import app.ui.LinkSpanHelper;
import events.EventBus;
import result.ActionResult;
import result.ErrorMessageResult;
import registernavigation.RegisterMethodDirection;

/**
 * Binds the register-method screen: a terms checkbox tied both ways to termsAccepted, a register
 * link under the button, clickable parts in the terms text, and the scan button.
 */
public final class ChooseRegisterMethodBindingImpl extends ChooseRegisterMethodBinding implements BindingCallback.BindingCallbackListener {
    public final BindingCallback mClickCallback;
    /**
     * Runs when the checkbox changes and copies its state into termsAccepted. With a null view
     * model the change is dropped.
     */
    public InverseBindingListener mCheckedCallback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean isChecked = ChooseRegisterMethodBindingImpl.this.checkBox.isChecked();
            ChooseRegisterMethodViewModel chooseRegisterMethodViewModel = ChooseRegisterMethodBindingImpl.this.viewModel;
            if (chooseRegisterMethodViewModel != null) {
                chooseRegisterMethodViewModel.termsAccepted = isChecked;
            }
        }
    };
    /**
     * Every bit is set at first, then the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 5 to 7 are views with ids but no fields or bound values.
        sparseIntArray.put(R.id.iv_logo_big, 5);
        sViewsWithIds.put(R.id.guideline_button, 6);
        sViewsWithIds.put(R.id.imageView, 7);
    }

    public ChooseRegisterMethodBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 is the root, 1 to 4 are the bound views, and 5 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private ChooseRegisterMethodBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to the parent in its parameter order: checkbox 3, register link 2, button
        // 1, terms 4.
        super(bindingComponent, view, (MaterialCheckBox) bindings[3], (TextView) bindings[2], (Button) bindings[1], (TextView) bindings[4]);
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.orRegisterText.setTag(null);
        this.scanQrButton.setTag(null);
        this.termsText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 is the scan button, the only click source, so onCallback ignores sourceId.
        this.mClickCallback = new BindingCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies both the view-model mask 3 and the listener check, so every
            // view is set up again.
            this.mDirtyFlags = 2;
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
    public final void setViewModel(ChooseRegisterMethodViewModel chooseRegisterMethodViewModel) {
        this.viewModel = chooseRegisterMethodViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    // Dirty bits: 1 = view model, 2 = full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean termsAccepted;
        Map underlinedPartMap;
        Function0<Unit> registerClick;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChooseRegisterMethodViewModel chooseRegisterMethodViewModel = this.viewModel;
        // Nonzero after setViewModel (bit 1) or invalidateAll (bit 2).
        long viewModelFlags = 3 & dirtyFlags;
        if (viewModelFlags != 0 && chooseRegisterMethodViewModel != null) {
            termsAccepted = chooseRegisterMethodViewModel.termsAccepted;
            underlinedPartMap = chooseRegisterMethodViewModel.underlinedPartMap;
            // The click listener is fetched again on each rebind, so the link uses whatever the
            // view model returns at that moment.
            registerClick = chooseRegisterMethodViewModel.getNavigateToRegisterClickListener();
        } else {
            // With no view model the checkbox is unchecked, the register link gets a null
            // action and the terms text no links.
            registerClick = null;
            underlinedPartMap = Collections.emptyMap();
            termsAccepted = false;
        }
        if (viewModelFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, termsAccepted);
            TextView orRegisterView = this.orRegisterText;
            // Makes the "register" part of the "or register" text clickable. With a null view
            // model the action is null.
            LinkSpanHelper.applyClickableSpan(orRegisterView, orRegisterView.getResources().getString(R.string.msg_or_register), this.orRegisterText.getResources().getString(R.string.msg_register), registerClick, true);
            TextView termsView = this.termsText;
            String string = termsView.getResources().getString(R.string.msg_agree_to_terms_and_privacy);
            // Built fresh from the resource on each rebind, so spans from the previous bind are
            // not kept.
            SpannableString spannableString = new SpannableString(string);
            // Makes every underlined part of the terms text clickable.
            Iterator it = underlinedPartMap.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    termsView.setText(spannableString);
                    // A movement method is needed for the spans in the text to receive taps.
                    termsView.setMovementMethod(new LinkMovementMethod());
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                // Each key is a string resource id naming a part of the terms text. The whole
                // entry goes to ActionSpan.
                String part = termsView.getContext().getString(((Number) entry.getKey()).intValue());
                // Finds only the first, case-sensitive occurrence. A part that appears twice gets
                // a link only on its first copy.
                int start = StringsKt.indexOf(string, part, 0, false);
                // A part missing from the text (e.g. in a translation) gets no span.
                if (start < 0) {
                    continue;
                }
                // End is exclusive. For example, a 7-character part found at index 10 spans 10 to
                // 17.
                int end = part.length() + start;
                // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge does not join the
                // link.
                spannableString.setSpan(new ActionSpan(entry, termsView), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Listeners never change, so they are attached only on a full rebind, not on each
        // view-model change.
        if ((dirtyFlags & 2) != 0) {
            CompoundButton compoundButton = this.checkBox;
            InverseBindingListener checkedCallback = this.mCheckedCallback;
            // Clears the listener if the inverse callback has been nulled. Otherwise both are set
            // through the adapter, with no user listener.
            if (checkedCallback == null) {
                compoundButton.setOnCheckedChangeListener(null);
            } else {
                CompoundButtonBindingAdapter.setListeners(compoundButton, null, checkedCallback);
            }
            this.scanQrButton.setOnClickListener(this.mClickCallback);
        }
    }

    @Override
    public final void onCallback(int sourceId) {
        ChooseRegisterMethodViewModel chooseRegisterMethodViewModel = this.viewModel;
        if (chooseRegisterMethodViewModel != null) {
            EventBus eventBus;
            Object event;
            // Reads termsAccepted as the checkbox last wrote it. Until the terms are accepted, a
            // tap only posts the must-agree error.
            if (!chooseRegisterMethodViewModel.termsAccepted) {
                eventBus = chooseRegisterMethodViewModel.errorMessage;
                event = new ErrorMessageResult(R.string.error_must_agree_to_terms);
            } else {
                eventBus = chooseRegisterMethodViewModel.navigationEvent;
                RegisterMethodDirection direction = new RegisterMethodDirection(CheckType.REGISTER);
                event = new ActionResult.ActionResultNavigation(direction);
            }
            chooseRegisterMethodViewModel.setValue(eventBus, event);
        }
    }
}
