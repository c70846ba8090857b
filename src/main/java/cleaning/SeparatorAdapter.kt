/*
 * RecyclerView adapter with zero or one static row, switched by setSeparatorVisible; the row has
 * no data to bind.
 */
package cleaning

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import si.solretro.mymetrakey.R

/** One item_separator row between the lockers in service and those to service, while visible. */
class SeparatorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var visible = false

    fun setSeparatorVisible(visible: Boolean) {
        // Unchanged visibility returns early, because a second notifyItemInserted(0) would
        // announce a row that getItemCount does not report.
        if (visible == this.visible) return
        this.visible = visible
        if (visible) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    /**
     * Must agree with the last notify call: 1 after an insert, 0 after a removal.
     */
    override fun getItemCount() = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_separator, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
