package editsystem;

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
import si.solretro.mymetrakey.ui.home.systems.edit.EditSystemFragment;

public abstract class HiltBindingFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM> implements c8.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextFlag;
    /**
     * Guards lazy creation of componentManager. The volatile field and the second null check under
     * the lock mean i() builds it once even across threads.
     */
    public final Object componentLock = new Object();
    public volatile f_2 componentManager;
    public boolean injected = false;

    @Override
    public final void H(Activity activity) {
        this.L = true;
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = false;
        // Reattaching is allowed only to the activity the existing wrapper was built on; a
        // different one fails with the message below.
        if (wrapper == null || f_2.b(wrapper) == activity) {
            sameActivity = true;
        }
        z.d.r(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EditSystemFragmentInjector injector = (EditSystemFragmentInjector) i();
            EditSystemFragment fragment = (EditSystemFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        // The inflater is cloned with a wrapper, so views inflated for this fragment see the
        // fragment's context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object i() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public final i0_2.b_2 w() {
        return a8.a_2.a(this, super.w());
    }

    @Override
    public final Context n() {
        // Before attach there is no base context, and unless contextFlag was set earlier, null is
        // returned.
        if (super.n() != null || this.contextFlag) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    public final void initContextWrapper() {
        // Created once; contextFlag records y7.a_2.a for the base context present at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.n(), this);
            this.contextFlag = y7.a_2.a(super.n());
        }
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EditSystemFragmentInjector injector = (EditSystemFragmentInjector) i();
            EditSystemFragment fragment = (EditSystemFragment) this;
            injector.inject();
        }
    }
}
