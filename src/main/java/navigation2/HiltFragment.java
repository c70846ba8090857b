/*
 * Abstract base that wires Hilt injection into a BindingFragment. On attach it builds a context
 * wrapper once, lazily creates a FragmentComponentManager, casts the component it yields to
 * Injectable and injects this fragment as a RegisterFragment. The injected flag lets either
 * onAttach overload do that only once. getContext and onGetLayoutInflater hand out contexts
 * wrapped by the component manager, and the default ViewModel factory is routed through Hilt's
 * fragment factory, so views and ViewModels created for this fragment can use the fragment's
 * component.
 */
package navigation2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;
import si.solretro.mymetrakey.ui.register.register.RegisterFragment;

public abstract class HiltFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM>
implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked first check in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the lazy creation of componentManager so concurrent callers build only one manager.
     */
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so a second onAttach call skips injection.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;
    /**
     * Built once by initContext and returned by getContext from then on.
     */
    public ContextWrapper componentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // If a wrapper already exists, it must belong to the same activity; a re-attach to a
        // different one fails this check and throws.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        // The wrapper is built before injection so that any context lookup during inject already
        // sees it.
        initContext();
        // Together with the same guard in onAttach(Context), this runs inject at most once, whichever entry point
        // comes first.
        if (!injected) {
            injected = true;
            Injectable injectable = (Injectable) generatedComponent();
            // The cast means only a RegisterFragment subclass can use this base; any other type
            // throws ClassCastException here.
            RegisterFragment fragment = (RegisterFragment) this;
            injectable.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context makes views inflated through it receive
        // the component-aware context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads that both saw null from creating two managers.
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
        // Only the first call builds the wrapper and reads disableGetContextFix, so later base-context
        // changes are not picked up.
        if (componentContext == null) {
            // Reads super.getContext(), the unwrapped base context, to avoid recursing into the
            // overridden getContext below.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload: wrapper first, then the one-time injection.
        initContext();
        if (!injected) {
            injected = true;
            Injectable injectable = (Injectable) generatedComponent();
            RegisterFragment fragment = (RegisterFragment) this;
            injectable.inject(fragment);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and disableGetContextFix is false; otherwise
        // it hands out the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels created by default go through Hilt's fragment
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
