package app.binding

import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateHandle
import app.converter.gson.GsonConverterFactory
import app.http.HttpFactory
import app.settings.SharedPrefsSettings
import com.google.gson.Gson
import network.DatabaseModule
import okhttp3.Interceptor
import org.junit.Assert.assertTrue
import si.solretro.mymetrakey.ui.register.checkemail.CheckType
import si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import si.solretro.mymetrakey.R

/**
 * The data binding stand-in on real layouts: tags to views, setters to views on the next frame,
 * and a view model's LiveData change through the lifecycle owner to its screen.
 */
@RunWith(RobolectricTestRunner::class)
class BindingRuntimeTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun toastMessageReachesItsView() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null)
        val binding = ToastMessageBindingImpl(null, root)
        assertSame(root, binding.messageContainer)

        binding.setMessage("Locker opened")
        binding.setIsError(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Locker opened", binding.messageView.text.toString())
    }

    @Test
    fun viewModelLiveDataReachesTheScreenThroughTheAppsMapper() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val binding = DataBindingUtil.inflate<EnterEmailBinding>(LayoutInflater.from(android.view.ContextThemeWrapper(context, R.style.Theme_MyMetraKey)), R.layout.fragment_enter_email, null, false)
        assertTrue(binding is EnterEmailBindingImpl)
        val settings = SharedPrefsSettings(context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE),
            DatabaseModule.factory.createDatabase(context).systemDao())
        val api = HttpFactory.createApi(HttpFactory.createRetrofitBuilder(HttpFactory.createClient(emptyMap<String, Interceptor>()), GsonConverterFactory(Gson())))
        val viewModel = EnterEmailViewModel(settings, api, Gson(), SavedStateHandle(mapOf("BUNDLE_ARGS" to bundleOf("type" to CheckType.REGISTER))))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = owner
        binding.executePendingBindings()

        viewModel.emailError.value = R.string.error_email_invalid
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.error_email_invalid), binding.emailLayout.helperText.toString())
    }
}
