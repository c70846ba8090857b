/*
 * Base fragment that connects Hilt dependency injection to a data-binding fragment. The component
 * manager is created lazily under componentLock. Either onAttach overload wraps the host context
 * once, then injects at most once by casting the component to FragmentInjector and this to
 * ChooseRegisterMethodFragment. getContext and onGetLayoutInflater hand out the wrapped context,
 * so lookups and inflated views see the component. The default ViewModel factory is Hilt's
 * fragment factory.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;
import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodFragment;

public abstract class HiltBindingFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BindingFragment<B, VM> implements GeneratedComponentManager<Object> {

    /**
     * volatile so the unlocked null check in generatedComponent sees a fully constructed manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock;
    /**
     * Read from a Hilt flag when the wrapper is first made; it decides what getContext returns
     * once the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Set before injecting so a second onAttach, through either overload, does not inject again.
     */
    public boolean injected;


    public HiltBindingFragment() {
        super();
        this.componentLock =  new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null; the second check stops two
        // racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock)  {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement FragmentInjector, or this cast throws
            // ClassCastException.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // injection only applies to the concrete fragment
            ChooseRegisterMethodFragment fragment = (ChooseRegisterMethodFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // same effect as the base onAttach(Activity)
        super.onAttach(activity);
        // Once a wrapper exists, attaching to a different activity is rejected with
        // IllegalStateException, because the wrapper stays bound to the first context.
        dagger.hilt.internal.Preconditions.checkState((this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            ChooseRegisterMethodFragment fragment = (ChooseRegisterMethodFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater;
        localInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a wrapper so the views it inflates get a context tied to
        // this fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void initializeContextWrapper() {
        // The wrapper and the flag are set only once; later attaches reuse them.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and disableGetContextFix is false.
        if (super.getContext() == null) {
            if(!this.disableGetContextFix){
                return null;
            }
        }
        // Otherwise the wrapper is returned, creating it on first use.
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the base factory and delegates to it for ViewModels that Hilt
        // does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
