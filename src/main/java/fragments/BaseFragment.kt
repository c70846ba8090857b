/*
 * Gives the scanner fragment base a Hilt component and a view model factory. generatedComponent
 * hands out the fragment's component, and the default factory is wrapped so that view models
 * receive their Hilt dependencies.
 */
package fragments

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import base.BaseBindingFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import si.solretro.mymetrakey.ui.home.scanqrforlocker.BaseScanQrCodeViewModel

/**
 * Hilt base of ScanQrCodeForLockerFragment: the QR scanner base, with its view model built by
 * Hilt's view model factory from the fragment's component.
 */
abstract class BaseFragment : BaseBindingFragment<ViewDataBinding, BaseScanQrCodeViewModel>(),
    GeneratedComponentManager<Any> {
    /**
     * Created on first use and then reused, so the fragment keeps one manager and every call
     * returns the same component.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
