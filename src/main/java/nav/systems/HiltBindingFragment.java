/*
 * Base fragment that joins the data-binding fragment to Hilt injection. A component manager is
 * created on first request under a lock, and a context wrapper is built from the attached context
 * and returned by getContext and used by the layout inflater. On the first attach, from either
 * onAttach overload, the component is cast to DeleteSystemFragmentInjector and injects this
 * fragment, which must be a DeleteSystemFragment. The view-model factory is wrapped so that view
 * models come from Hilt.
 */
package nav.systems;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BindingFragment;
import si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemFragment;

public abstract class HiltBindingFragment<B extends ViewDataBinding,VM extends BaseViewModel> extends BindingFragment<B, VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager only once it
     * is fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Built once by ensureContextWrapper and kept for later calls to getContext.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read from the attached context when the wrapper is built; getContext uses it when no context
     * is attached.
     */
    public boolean disableGetContextFix;

    /**
     * Both onAttach overloads set this before injecting, so a fragment that attaches twice is
     * injected only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while no manager exists, and the second check
        // stops two threads from each building one.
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
            // Calls super.getContext so that the overridden getContext is not entered again from
            // here.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without an attached context, only wrap when the flag read from the original context allows it
        if (super.getContext() == null && !this.disableGetContextFix)
            return null;
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context gives views inflated by this fragment the
        // Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext returns the context just attached.
        ensureContextWrapper();
        // Inject only on the first attach
        if (!this.injected) {
            this.injected = true;
            // Both casts throw ClassCastException unless the component implements
            // DeleteSystemFragmentInjector and this object is a DeleteSystemFragment.
            DeleteSystemFragmentInjector injector = (DeleteSystemFragmentInjector) generatedComponent();
            DeleteSystemFragment fragment = (DeleteSystemFragment) this;
            injector.injectDeleteSystemFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Allows a repeat attach only to the same activity the existing wrapper was built from; a
        // different activity fails with the given message.
        dagger.hilt.internal.Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            DeleteSystemFragmentInjector injector = (DeleteSystemFragmentInjector) generatedComponent();
            DeleteSystemFragment fragment = (DeleteSystemFragment) this;
            injector.injectDeleteSystemFragment(fragment);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory returned by the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
