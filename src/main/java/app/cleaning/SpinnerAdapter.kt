package app.cleaning

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.TextViewBinding
import si.solretro.mymetrakey.R

/** An [ArrayAdapter] that uses [R.layout.item_spinner_default] for the closed state and puts an "all" entry before the values, unless there is only one value */
class SpinnerAdapter<T>(context: Context, values: List<T>, private val displayMapper: (T) -> String):
    ArrayAdapter<T>(context, android.R.layout.simple_spinner_dropdown_item, values) {

    private val isSingle = values.size == 1

    private fun inflate(parent: ViewGroup): TextViewBinding {
        return TextViewBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /** Get the view for display in closed state */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView != null) {
            // A recycled view that carries no binding of this type gets a fresh inflate instead.
            DataBindingUtil.getBinding<TextViewBinding>(convertView) ?: inflate(parent)
        } else
            inflate(parent)
        // With the "all" entry in front, row positions are one ahead of the list: row 2 shows
        // value 1.
        binding.textView.text = if (isSingle) displayMapper(getItem(position)!!) else
            when(position) {
                0 -> context.getString(R.string.msg_filter_all)
                else -> displayMapper(getItem(position - 1)!!)
            }
        return binding.root
    }

    /** With a single value no "all" entry is added */
    override fun getCount(): Int {
        // Position 0 is the "all" entry, so 3 values give 4 rows. A single value gives exactly 1
        // row with no "all" entry.
        return if (isSingle) 1 else super.getCount() + 1
    }

    /** The value at a spinner position; null for the "all" entry */
    fun valueAt(position: Int): T? = if (isSingle) getItem(position) else if (position == 0) null else getItem(position - 1)

    /** Get the view for display in dropdown state */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is assumed to be the TextView from simple_spinner_dropdown_item.
        val v = convertView
            ?: LayoutInflater.from(context).inflate(
                android.R.layout.simple_spinner_dropdown_item,
                parent, false)
        (v as TextView).text = if (isSingle) displayMapper(getItem(position)!!) else
            when(position) {
                0 -> context.getString(R.string.msg_filter_all)
                else -> displayMapper(getItem(position - 1)!!)
            }
        return v
    }
}
