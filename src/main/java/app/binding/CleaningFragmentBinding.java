/*
 * Abstract binding for the cleaning screen. It holds its buttons, filter layouts, spinners, locker
 * list, refresh layout and text views as final fields set once by the constructor. The generated
 * subclass supplies setViewModel and the binding logic. The constructor reserves seven observable
 * local fields for that subclass to track.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel;

public abstract class CleaningFragmentBinding extends ViewDataBinding {
    public final Button closeFilterButton;
    public final ConstraintLayout filterClosedLayout;
    public final TextView openLockersText;
    public final ConstraintLayout filterOpenLayout;
    public final TextView resetText;
    public final ImageView openLockersIcon;
    public final MaterialButton openLockersButton;
    public final LinearLayout cancelLayout;
    public final ImageView filterIcon;
    public final LinearLayout selectLockersLayout;
    public final RecyclerView lockerList;
    public final LinearLayout checkAllLayout;
    public final Button applyFilterButton;
    public final Spinner statusSpinner;
    public final Spinner locationSpinner;
    public final TextView filterText;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Not set here: the subclass assigns it in setViewModel.
     */
    public CleaningViewModel viewModel;
    public final Spinner sizeSpinner;

    /**
     * Parameter order is not field order. The three ConstraintLayouts become filterOpenLayout,
     * filterClosedLayout and rootLayout, and the three spinners become location, size and status. The first
     * TextView is resetText and the last two are filterText and openLockersText.
     */
    public CleaningFragmentBinding(Object bindingComponent, View root, MaterialButton openLockersButton, Button applyFilterButton, Button closeFilterButton, TextView resetText, ConstraintLayout filterOpenLayout, ConstraintLayout filterClosedLayout, ConstraintLayout rootLayout, ImageView filterIcon, ImageView openLockersIcon, LinearLayout cancelLayout, LinearLayout checkAllLayout, LinearLayout selectLockersLayout, RecyclerView lockerList, Spinner locationSpinner, Spinner sizeSpinner, Spinner statusSpinner, SwipeRefreshLayout refreshLayout, TextView filterText, TextView openLockersText) {
        // The third argument reserves seven observable local fields for the subclass to register
        // and watch.
        super(bindingComponent, root, 7);
        this.openLockersButton = openLockersButton;
        this.applyFilterButton = applyFilterButton;
        this.closeFilterButton = closeFilterButton;
        this.resetText = resetText;
        this.filterClosedLayout = filterClosedLayout;
        this.rootLayout = rootLayout;
        this.filterIcon = filterIcon;
        this.openLockersIcon = openLockersIcon;
        this.cancelLayout = cancelLayout;
        this.checkAllLayout = checkAllLayout;
        this.selectLockersLayout = selectLockersLayout;
        this.lockerList = lockerList;
        this.locationSpinner = locationSpinner;
        this.sizeSpinner = sizeSpinner;
        this.statusSpinner = statusSpinner;
        this.refreshLayout = refreshLayout;
        this.filterText = filterText;
        this.openLockersText = openLockersText;
        // filterOpenLayout is assigned last. Order does not matter here, since each final field is
        // set exactly once.
        this.filterOpenLayout = filterOpenLayout;
    }

    public abstract void setViewModel(CleaningViewModel cleaningViewModel);
}
