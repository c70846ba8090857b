/*
 * Shows a diffed list of CleaningLocker items, where every row is inflated with the one cleaned
 * state given to the adapter and then bound to its own locker. Checkbox changes in a row are
 * passed to the caller's callback through a LockerCheckedChangeListener built with that row's
 * item.
 */
package cleaning

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.ListAdapter
import app.binding.CleaningLockerBinding
import app.diff.ItemDiffCallback
import si.solretro.mymetrakey.data.models.CleaningLocker
import si.solretro.mymetrakey.utils.toPx

/** Class to display list of CleaningLocker */
class CleaningLockerAdapter(
    private val type: CleaningLocker.CleanedState,
    private val onCheckedChange: (Int, Boolean) -> Unit):
    ListAdapter<CleaningLocker, CleaningLockerViewHolder>(ItemDiffCallback(0)) {

    /** Create ViewHolder by inflating item_cleaning_locker */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CleaningLockerViewHolder {
        return CleaningLockerViewHolder(CleaningLockerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                // The state is set only when the view holder is created, because every row of this
                // adapter shares the same type, so binding does not need to set it again.
                cleanedState = this@CleaningLockerAdapter.type
            })
    }

    /** Bind binding with [CleaningLocker] item */
    override fun onBindViewHolder(holder: CleaningLockerViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            setLocker(item)
            this.card.apply {
                (layoutParams as MarginLayoutParams).apply {
                    // The row in the first layout position gets a 16 top margin and every other
                    // row gets 8, both converted with toPx; for example, position 0 gives 16 and
                    // position 3 gives 8.
                    topMargin = (
                        if (holder.layoutPosition == 0) 16 else 8
                    ).toPx()
                }.let {
                    // Assigning the layout params back makes the view apply the changed margin.
                    layoutParams = it
                }
            }
            // The listener is replaced on each bind, so a recycled checkbox reports the item it
            // now shows.
            checkBox.setOnCheckedChangeListener(LockerCheckedChangeListener(onCheckedChange, item))
        }
    }
}
