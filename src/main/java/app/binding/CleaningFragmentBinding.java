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
    public CleaningFragmentBinding(Object obj, View view, MaterialButton materialButton, Button button, Button button2, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, Spinner spinner, Spinner spinner2, Spinner spinner3, SwipeRefreshLayout swipeRefreshLayout, TextView textView2, TextView textView3) {
        // The subclass tracks seven observable fields, which sets the number of change-listener
        // slots behind onFieldChange.
        super(obj, view, 7);
        this.filterButton = materialButton;
        this.sortButton = button;
        this.clearButton = button2;
        this.emptyText = textView;
        this.contentLayout = constraintLayout2;
        this.rootLayout = constraintLayout3;
        this.logoImage = imageView;
        this.emptyImage = imageView2;
        this.filterLayout = linearLayout;
        this.sortLayout = linearLayout2;
        this.actionLayout = linearLayout3;
        this.lockerList = recyclerView;
        this.statusSpinner = spinner;
        this.typeSpinner = spinner2;
        this.sortSpinner = spinner3;
        this.refreshLayout = swipeRefreshLayout;
        this.titleText = textView2;
        this.countText = textView3;
        this.bottomLayout = constraintLayout;
    }

    public abstract void setViewModel(CleaningViewModel cleaningViewModel);
}
