package app.binding

import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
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
 * and a LiveData change through the lifecycle owner to the view.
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
    fun liveDataChangeRebinds() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val text = MutableLiveData("first")
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_splash, null)
        val binding = TextFromLiveData(root, text)
        binding.lifecycleOwner = owner
        binding.executePendingBindings()
        assertEquals("first", binding.textView.text.toString())

        text.value = "second"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("second", binding.textView.text.toString())
    }

    /** fragment_splash's binding with its text read from a LiveData, as the generated code does. */
    private class TextFromLiveData(root: android.view.View, val text: MutableLiveData<String>) :
        TextBinding(null, root, mapBindings(null, root, 2, null, null)[1] as TextView) {
        var dirty = 1L

        override fun executeBindings() {
            dirty = 0
            updateLiveDataRegistration(0, text)
            textView.text = text.value
        }

        override fun invalidateAll() {
            dirty = 1
            requestRebind()
        }

        override fun hasPendingBindings() = dirty != 0L

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            dirty = 1
            return true
        }
    }
}
