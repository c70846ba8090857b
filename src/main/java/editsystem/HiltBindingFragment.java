/*
 * Base fragment that adds Hilt injection to a data-binding fragment. On attach it wraps the base
 * context in a Hilt context wrapper. Then, only the first time, it asks the lazily built
 * FragmentComponentManager for the component and injects the fragment through it. The same wrapper
 * is what getContext returns and what the layout inflater is cloned into, so views inflated here
 * see the Hilt context. Both onAttach overloads share the injected flag, so injection runs once
 * whichever is called.
 */
package editsystem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;
import si.solretro.mymetrakey.ui.home.systems.edit.EditSystemFragment;

public abstract class HiltBindingFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Guards lazy creation of componentManager. The volatile field and the second null check under
     * the lock mean generatedComponent() builds it once even across threads.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before inject is called and never cleared, so a later attach does not inject again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach. Otherwise the activity found behind the
        // existing wrapper must be the one now attaching, or checkState throws.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EditSystemFragmentInjector injector = (EditSystemFragmentInjector) generatedComponent();
            // The cast requires the concrete subclass to be EditSystemFragment; any other subclass
            // fails here with a ClassCastException on first attach.
            EditSystemFragment fragment = (EditSystemFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Returns a copy of the inflater bound to a Hilt wrapper around the inflater's own
        // context, leaving the inflater from super unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Built only here, on first demand. The volatile write publishes the finished
                    // manager to threads that pass the outer unlocked check without taking the
                    // lock.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory, and the result is what view
        // models obtained without an explicit factory use.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, and unless disableGetContextFix was set earlier, null is
        // returned.
        if (super.getContext() != null || this.disableGetContextFix) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    public final void initContextWrapper() {
        // Created once; disableGetContextFix records isFragmentGetContextFixDisabled for the base context present at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EditSystemFragmentInjector injector = (EditSystemFragmentInjector) generatedComponent();
            EditSystemFragment fragment = (EditSystemFragment) this;
            injector.inject(fragment);
        }
    }
}
