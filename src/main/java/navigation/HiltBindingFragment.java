package navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.i0_2;

import c8.b_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;
import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodFragment;

/**
 * Creates its Hilt component lazily; the injected flag keeps injection to once per instance.
 */
public abstract class HiltBindingFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM> implements b_2 {

    public volatile f_2 componentManager;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public final Object componentLock;
    public boolean hasContextFromBase;
    public boolean injected;


    public HiltBindingFragment() {
        super();
        this.componentLock =  new Object();
        this.injected = false;
    }

    @Override
    public final Object i() {
        // Double-checked locking; componentManager is volatile so other threads see it fully
        // built.
        if (this.componentManager == null) {
            synchronized (this.componentLock)  {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        initializeContextWrapper();
        // Either attach overload may run first; the flag stops a second injection.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) i();
            // injection only applies to the concrete fragment
            ChooseRegisterMethodFragment fragment = (ChooseRegisterMethodFragment) this;
            injector.inject4();
        }
    }

    @Override
    public final void H(Activity activity) {
        // same effect as the base onAttach(Activity)
        L = true;
        // Attaching to a different activity after the wrapper exists fails this check.
        z.d.r((this.contextWrapper == null || f_2.b(this.contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) i();
            ChooseRegisterMethodFragment fragment = (ChooseRegisterMethodFragment) this;
            injector.inject4();
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater localInflater;
        localInflater = super.P(bundle);
        // Views inflated here get a context wrapped around this fragment.
        return localInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(localInflater, this));
    }

    public final void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once from the first base context; later calls reuse it.
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.n(), this);
            this.hasContextFromBase = y7.a_2.a(super.n());
        }
    }

    @Override
    public final Context n() {
        // Returns null only when the base context is null and hasContextFromBase is false.
        if (super.n() == null) {
            if(!this.hasContextFromBase){
                return null;
            }
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final i0_2.b_2 w() {
        return a8.a_2.a(this, super.w());
    }

}
