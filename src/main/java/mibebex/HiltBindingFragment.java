package mibebex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.i0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;

/**
 * Injects the fragment once and gives it a Hilt fragment context wrapper.
 */
public abstract class HiltBindingFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM> implements c8.b_2 {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean needsContextFallback;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void I(Context context) {
        super.I(context);
        initContextWrapper();
        // Both attach paths run this, and the flag keeps injection to the first one.
        if (!this.injected) {
            this.injected = true;
            ((EnterEmailFragment_GeneratedInjector)i()).injectEnterEmailFragment();
        }
    }

    @Override
    public final void H(Activity activity) {
        L = true;
        boolean contextMatches = false;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, when there is no wrapper yet, or when f_2.b of the kept wrapper
        // is this same activity. A different activity trips the check.
        if (contextWrapper == null || f_2.b(contextWrapper) == activity) {
            contextMatches = true;
        }
        z.d.r(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((EnterEmailFragment_GeneratedInjector)i()).injectEnterEmailFragment();
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.P(savedInstanceState);
        // Views inflated through this inflater get a context bound to this fragment.
        return cloneInContext.cloneInContext(new ViewComponentManager$FragmentContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object i() {
        // Double-checked locking: volatile makes a published manager fully visible, and the
        // recheck under the lock keeps it to one instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    public final void initContextWrapper() {
        // The wrapper is built once and then reused, even if super.n() later changes.
        if (this.contextWrapper == null) {
            Context superContext = super.n();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(superContext, this);
            this.needsContextFallback = y7.a_2.a(super.n());
        }
    }
    @Override
    public final Context n() {
        // Null only when there is no host context and no fallback; otherwise this always returns
        // the wrapper, built on demand.
        if (super.n() == null && !this.needsContextFallback) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
    @Override
    public final i0_2.b_2 w() {
        return a8.a_2.a(this, super.w());
    }
}
