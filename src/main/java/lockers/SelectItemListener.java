/*
 * One listener class serves both choice lists. which is the tapped row's index into items, and
 * kind decides whether that element is cast to LockerAssignment or AssignedSlot before it is
 * stored in the view model.
 */
package lockers;

import android.content.DialogInterface;

import java.util.List;

import dto.AssignedSlot;
import dto.LockerAssignment;
import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

/**
 * A tap on a choice of the location (kind 0) or size (kind 1) dialog selects that item.
 */
public final class SelectItemListener implements DialogInterface.OnClickListener {
    public final MyLockersFragment fragment;
    public final List<?> items;
    public final int kind;

    public SelectItemListener(MyLockersFragment fragment, List<?> items, int kind) {
        this.fragment = fragment;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // items must hold the rows in the order the dialog shows them, and of the type kind
        // implies, or the cast throws ClassCastException. For example, kind 1 and which 2 stores
        // items.get(2) as the selected slot.
        if (this.kind == 0) {
            this.fragment.getViewModel().setSelectedAssignment((LockerAssignment) this.items.get(which));
        } else {
            this.fragment.getViewModel().setSelectedSlot((AssignedSlot) this.items.get(which));
        }
    }
}
