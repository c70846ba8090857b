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

/**
 * Base binding for the cleaning screen; holds the layout's views and the view model slot.
 */
public abstract class CleaningFragmentBinding extends ViewDataBinding {
    public final Button clearButton;
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final ConstraintLayout bottomLayout;
    public final TextView emptyText;
    public final ImageView emptyImage;
    public final MaterialButton filterButton;
    public final LinearLayout filterLayout;
    public final ImageView logoImage;
    public final LinearLayout actionLayout;
    public final RecyclerView lockerList;
    public final LinearLayout sortLayout;
    public final Button sortButton;
    public final Spinner sortSpinner;
    public final Spinner statusSpinner;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;
    public CleaningViewModel viewModel;
    public final Spinner typeSpinner;

    /**
     * Parameter order is not field order. The three ConstraintLayouts become bottomLayout,
     * contentLayout and rootLayout, and the three spinners become status, type and sort. The first
     * TextView is emptyText and the last two are titleText and countText.
     */
    public CleaningFragmentBinding(Object bindingComponent, View root, MaterialButton filterButton, Button sortButton, Button clearButton, TextView emptyText, ConstraintLayout bottomLayout, ConstraintLayout contentLayout, ConstraintLayout rootLayout, ImageView logoImage, ImageView emptyImage, LinearLayout filterLayout, LinearLayout sortLayout, LinearLayout actionLayout, RecyclerView lockerList, Spinner statusSpinner, Spinner typeSpinner, Spinner sortSpinner, SwipeRefreshLayout refreshLayout, TextView titleText, TextView countText) {
        // The subclass tracks seven observable fields, which sets the number of change-listener
        // slots behind onFieldChange.
        super(bindingComponent, root, 7);
        this.filterButton = filterButton;
        this.sortButton = sortButton;
        this.clearButton = clearButton;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.emptyImage = emptyImage;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.actionLayout = actionLayout;
        this.lockerList = lockerList;
        this.statusSpinner = statusSpinner;
        this.typeSpinner = typeSpinner;
        this.sortSpinner = sortSpinner;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
    }

    public abstract void setViewModel(CleaningViewModel cleaningViewModel);
}
