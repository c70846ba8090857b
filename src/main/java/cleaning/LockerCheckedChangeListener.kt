/*
 * Forwards a checkbox change to an (Int, Boolean) callback for one CleaningLocker.
 */
package cleaning

import android.widget.CompoundButton
import si.solretro.mymetrakey.data.models.CleaningLocker

/** Reports a row's checkbox change as (lockerId, checked). */
class LockerCheckedChangeListener(
    private val onCheckedChange: (Int, Boolean) -> Unit,
    private val locker: CleaningLocker
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The locker is fixed at construction; a recycled row must get a new listener, or it
        // reports the old locker's id.
        onCheckedChange(locker.lockerId, isChecked)
    }
}
