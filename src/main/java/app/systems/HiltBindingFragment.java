package app.systems;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;
import si.solretro.mymetrakey.ui.home.systems.main.SystemsFragment;

/**
 * Base fragment that builds its Hilt component and context wrapper on attach. onAttach casts this
 * to SystemsFragment, so any other subclass fails with ClassCastException when attached.
 */
public abstract class HiltBindingFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    // Context wrapper handed out by getContext(); created lazily in initContextWrapper().
    public ContextWrapper contextWrapper;

    // When true, getContext() keeps returning the wrapper even if the fragment has no own context.
    public boolean disableGetContextFix;

    // Lazily created component manager, guarded by componentLock.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads can run for one attach. This flag makes the injection callback fire
     * only on the first attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that already has a wrapper must be attached to the same activity again.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper exists before injection runs. Later attaches reuse it rather than replace
        // it.
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component from generatedComponent() must implement SystemsInjectionCallback, or this cast throws.
            SystemsInjectionCallback injector = (SystemsInjectionCallback) generatedComponent();
            SystemsFragment fragment = (SystemsFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a FragmentContextWrapper rather than the bare
        // inflater context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    /**
     * Returns the fragment's component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read skips the lock once the manager is set, and
        // the second check inside the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Runs its body only once. The first wrapper and flag stay for the fragment's lifetime. It
     * reads super.getContext() so it does not recurse into the overridden getContext().
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context originalContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(originalContext, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SystemsInjectionCallback injector = (SystemsInjectionCallback) generatedComponent();
            SystemsFragment fragment = (SystemsFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final Context getContext() {
        // Without an own context the fragment reports none, unless disableGetContextFix is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
