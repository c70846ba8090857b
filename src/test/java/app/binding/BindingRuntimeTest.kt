/*
 * Robolectric tests that inflate the app's layouts through DataBindingUtil and drive the binding
 * classes. Each test sets variables, lets pending bindings run with executePendingBindings or by
 * idling the main looper, and then reads view state. Together they cover binding with no view
 * model, building spans for the terms text, clearing a tint when the state changes, and LiveData
 * reaching a view once a lifecycle owner is set.
 */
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.widget.TextView
import si.solretro.mymetrakey.data.models.CleaningLocker
import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel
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
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun toastMessageReachesItsView() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null)
        // Built directly from the inflated root; messageContainer is that root itself, as
        // assertSame checks.
        val binding = ToastMessageBindingImpl(null, root)
        assertSame(root, binding.messageContainer)

        binding.setMessage("Locker opened")
        binding.setIsError(false)
        // Setters only schedule a rebind, and idling the main looper runs it, so the text is in
        // place only after this line.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Locker opened", binding.messageView.text.toString())
    }

    /**
     * Wrapped in the app theme so that layouts using theme attributes can inflate.
     */
    private val inflater get() = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_MyMetraKey))

    @Test
    fun screensBindBeforeTheirViewModelAndWithATermsPartTheTextLacks() {
        // bound before their view models; Delete system (no confirmation, no title name) keeps delete off
        val delete = DataBindingUtil.inflate<DeleteSystemBinding>(inflater, R.layout.fragment_delete_system, null, false)
        delete.executePendingBindings()
        assertFalse(delete.deleteButton.isEnabled)
        val choose = DataBindingUtil.inflate<ChooseRegisterMethodBinding>(inflater, R.layout.fragment_choose_register_method, null, false)
        choose.executePendingBindings()

        // a part missing from the terms text (as in a translation) is passed over; the others stay links
        val viewModel = ChooseRegisterMethodViewModel(SavedStateHandle())
        // This key's string does not occur in the terms text. The expected count of 2 comes from
        // the map's other parts, so the missing part adds no span and throws nothing.
        viewModel.underlinedPartMap[R.string.msg_delete_hint] = {}
        choose.setViewModel(viewModel)
        choose.executePendingBindings()
        val terms = choose.root.findViewById<TextView>(R.id.tv_terms).text as Spanned
        assertEquals(2, terms.getSpans(0, terms.length, ClickableSpan::class.java).size)
    }

    @Test
    fun cleanedLockerRowDropsTheTintOfItsStateBefore() {
        val row = DataBindingUtil.inflate<CleaningLockerBinding>(inflater, R.layout.item_cleaning_locker, null, false)
        row.setLocker(CleaningLocker(1, 1, CleaningLocker.CleanedState.IN_SERVICE, "Hall", "Unlocked"))
        row.setCleanedState(CleaningLocker.CleanedState.IN_SERVICE)
        row.executePendingBindings()
        // Moving from IN_SERVICE to FINISHED_SERVICE must clear the earlier tint; colorFilter is
        // null only if the binding resets it rather than leaving the old one.
        row.setCleanedState(CleaningLocker.CleanedState.FINISHED_SERVICE)
        row.executePendingBindings()
        assertNull(row.statusIcon.colorFilter)
    }

    @Test
    fun viewModelLiveDataReachesTheScreenThroughTheAppsMapper() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // RESUMED makes the owner active, so LiveData bound through it delivers changes to the
        // views.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val binding = DataBindingUtil.inflate<EnterEmailBinding>(inflater, R.layout.fragment_enter_email, null, false)
        assertTrue(binding is EnterEmailBindingImpl)
        // Real shared preferences and a Room database back the settings, and the API client is
        // built with no interceptors.
        val settings = SharedPrefsSettings(context.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE),
            DatabaseModule.factory.createDatabase(context).systemDao())
        val api = HttpFactory.createApi(HttpFactory.createRetrofitBuilder(HttpFactory.createClient(emptyMap<String, Interceptor>()), GsonConverterFactory(Gson())))
        val viewModel = EnterEmailViewModel(settings, api, Gson(), SavedStateHandle(mapOf("BUNDLE_ARGS" to bundleOf("type" to CheckType.REGISTER))))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = owner
        binding.executePendingBindings()

        // Setting the LiveData value changes the helper text only after the main looper runs the
        // observer's rebind.
        viewModel.emailError.value = R.string.error_email_invalid
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.error_email_invalid), binding.emailLayout.helperText.toString())
    }
}
