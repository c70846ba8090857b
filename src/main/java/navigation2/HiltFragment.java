package navigation2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.i0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import c8.b_2;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;
import si.solretro.mymetrakey.ui.register.register.RegisterFragment;

public abstract class HiltFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM>
implements b_2 {

    /**
     * Volatile so that the unlocked first check in i() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean directBootAware;
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * The check holds only if no wrapper exists yet, or the existing one belongs to this same
     * activity.
     */
    @Override
    public final void H(Activity activity) {
        L = true;
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        z.d.r(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initContext();
        // Together with the same guard in I, this runs inject at most once, whichever entry point
        // comes first.
        if (!injected) {
            injected = true;
            Injectable injectable = (Injectable) i();
            RegisterFragment fragment = (RegisterFragment) this;
            injectable.inject();
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.P(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment instead of the bare one.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object i() {
        // Double-checked locking: one manager per fragment, and the lock is taken only until it
        // exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        // Only the first call builds the wrapper and reads directBootAware, so later base-context
        // changes are not picked up.
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.n(), this);
            directBootAware = y7.a_2.a(super.n());
        }
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        initContext();
        if (!injected) {
            injected = true;
            Injectable injectable = (Injectable) i();
            RegisterFragment fragment = (RegisterFragment) this;
            injectable.inject();
        }
    }

    @Override
    public final Context n() {
        // Returns null only when there is no base context and directBootAware is false; otherwise
        // it hands out the wrapper.
        if (super.n() == null && !directBootAware) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final i0_2.b_2 w() {
        return a8.a_2.a(this, super.w());
    }
}
