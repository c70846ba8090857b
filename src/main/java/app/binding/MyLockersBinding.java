/*
 * Abstract holder for a screen's views: a root ConstraintLayout, an add button, an empty-state
 * icon, header, footer and list containers, a RecyclerView, a SwipeRefreshLayout and an included
 * toolbar binding. Every view field is final and assigned once in the constructor. setViewModel is
 * left for a subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import si.solretro.mymetrakey.ui.home.mylockers.MyLockersViewModel;

public abstract class MyLockersBinding extends ViewDataBinding {
    /**
     * This field is public and not final. Nothing in this class assigns it, so it stays null until
     * a subclass sets it.
     */
    public MyLockersViewModel mViewModel;
    public final ConstraintLayout rootLayout;
    public final MaterialButton addButton;
    public final ImageView emptyIcon;
    public final LinearLayout headerArea;
    public final LinearLayout footerArea;
    public final LinearLayout lockersListContainer;
    public final RecyclerView lockersList;
    public final SwipeRefreshLayout refreshLayout;
    public final ToolbarBinding toolbarBinding;
    public MyLockersBinding(Object _bindingComponent,
            View _root,
            ConstraintLayout rootLayout,
            MaterialButton addButton,
            ImageView emptyIcon,
            LinearLayout headerArea,
            LinearLayout footerArea,
            LinearLayout lockersListContainer,
            RecyclerView lockersList,
            SwipeRefreshLayout refreshLayout,
            ToolbarBinding toolbarBinding
        ) {
        // Two observed-field slots are reserved for a subclass to register observables in.
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.emptyIcon = emptyIcon;
        this.headerArea = headerArea;
        this.footerArea = footerArea;
        this.lockersListContainer = lockersListContainer;
        this.lockersList = lockersList;
        this.refreshLayout = refreshLayout;
        // The included toolbar is kept as its own binding, not as a plain view.
        this.toolbarBinding = toolbarBinding;
    }
    public abstract void setViewModel(MyLockersViewModel viewModel);
}
