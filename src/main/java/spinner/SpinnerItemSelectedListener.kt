/*
 * Turns a spinner position into its adapter value. The adapter is cast unchecked to
 * SpinnerAdapter<T>, so it must be one, and valueAt(position) goes to the callback.
 */
package spinner

import android.view.View
import android.widget.AdapterView
import app.cleaning.SpinnerAdapter

/** Hands the value chosen in a [SpinnerAdapter] spinner to [onSelected]; the "all" entry gives null. */
class SpinnerItemSelectedListener<T>(private val onSelected: (T?) -> Unit) : AdapterView.OnItemSelectedListener {
    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        onSelected((parent.adapter as SpinnerAdapter<T>).valueAt(position))
    }

    /**
     * Losing the selection calls nothing, so the callback's last value stands.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
