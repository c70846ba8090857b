/*
 * Supplies Hilt plumbing for binding fragments. It provides a fragment component built on first
 * use, a context wrapper that carries that component, layout inflaters based on the wrapper, and
 * Hilt's view model factory. The wrapper is made on attach and then reused, and getContext returns
 * the wrapper rather than the activity.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;

/**
 * Hilt base of the binding fragments that have no members to inject (Check e-mail, Check
 * confirmation, Delete success, Settings): their component comes from the activity's, and their
 * view models from Hilt's factory.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // null test keeps the manager to a single instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is made once, from the first attached context, and kept afterwards. The
            // flag read next to it decides how getContext behaves after detach.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the fragment is detached the base context is null. With the fix enabled this
        // returns null, as a plain fragment would; with it disabled, the kept wrapper is returned
        // instead.
        if (super.getContext() == null && !this.disableGetContextFix)
            return null;
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned onto a fresh wrapper, so views inflated by this fragment also
        // see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching is allowed only to the same activity, because a wrapper from another
        // activity would hand out the wrong component.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models are created with their Hilt
        // bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
