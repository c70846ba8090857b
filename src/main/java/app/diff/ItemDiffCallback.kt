/*
 * Tells DiffUtil whether two list entries are the same row and whether that row needs redrawing,
 * with kind choosing the element type. Any kind other than 0 is treated as locker systems.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import si.solretro.mymetrakey.data.models.CleaningLocker
import si.solretro.mymetrakey.data.models.LockerSystemDomain

/** DiffUtil callback of the list adapters: kind 0 compares cleaning lockers, kind 1 locker systems. */
class ItemDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * For kind 0, both ids must match: locker 5 at location 1 and locker 5 at location 2 are
     * different rows. Locker systems count as the same row when their base URLs are equal.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = if (kind == 0)
        (oldItem as CleaningLocker).lockerId == (newItem as CleaningLocker).lockerId && oldItem.locationId == newItem.locationId
    else
        (oldItem as LockerSystemDomain).systemBaseUrl == (newItem as LockerSystemDomain).systemBaseUrl

    // A cleaning locker's check and clean-mode flags are not part of its equals
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem && (kind != 0 ||
        (oldItem as CleaningLocker).isChecked == (newItem as CleaningLocker).isChecked && oldItem.isInCleanMode == newItem.isInCleanMode)
}
