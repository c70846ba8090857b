/*
 * Listens to the global layouts of the lockers list and acts on the first one that gives the list
 * a nonzero height. It then removes itself, so the icon is placed from a real measurement exactly
 * once.
 */
package lockers;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;

/**
 * Places the empty-list icon once the lockers list has been measured; later changes of the list
 * place it from the state observer.
 */
public final class LockersLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView list;
    public final MyLockersFragment fragment;

    public LockersLayoutListener(RecyclerView list, MyLockersFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // Layout passes before measuring report height 0, so waiting for a positive height keeps
        // the icon from being placed against an unmeasured list.
        if (this.list.getHeight() > 0) {
            this.list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The item count comes from the list's adapter, which must already be attached when
            // this runs.
            MyLockersFragment.Companion.updateButtonPosition(this.fragment, this.list.getAdapter().getItemCount());
        }
    }
}
