/*
 * Lets DiffUtil match locker rows across list updates. The ids decide identity and equals decides
 * whether a row is rebound, so a locker that keeps its ids but changes other fields is updated in
 * place rather than moved.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import si.solretro.mymetrakey.data.models.Locker;

/**
 * A locker row is the same item while its locker and location ids are, and unchanged while the
 * locker is equal.
 */
public final class LockerDiffCallback extends DiffUtil.ItemCallback<Locker> {
    @Override
    public boolean areItemsTheSame(Locker oldItem, Locker newItem) {
        return oldItem.getLockerId() == newItem.getLockerId() && oldItem.getLocationId() == newItem.getLocationId();
    }

    @Override
    public boolean areContentsTheSame(Locker oldItem, Locker newItem) {
        return oldItem.equals(newItem);
    }
}
