/*
 * Gives subclasses a data-binding content view plus Hilt wiring. The activity component is created
 * on first request. onCreate injects through it before the framework's setup, then inflates
 * layoutId into binding. Subclasses supply layoutId and may read binding only after onCreate,
 * because it is lateinit.
 */
package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import hilt.support.ComponentHolder

/**
 * Base activity whose content view is the data-binding layout [layoutId]. It is a Hilt activity:
 * its component comes from the application's, and view models come from Hilt's factory.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * lazy builds the manager on first use, after the activity exists, and returns that same
     * manager on every later call.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    @get:LayoutRes
    abstract val layoutId: Int

    lateinit var binding: B

    /**
     * Injection runs before super.onCreate because that call may restore fragments, and those
     * fragments may already need the activity's injected members.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as ComponentHolder).inject()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        // With a lifecycle owner set, LiveData used in the layout updates the views by itself.
        binding.lifecycleOwner = this
    }
}
