/*
 * Abstract data-binding base for the systems screen. It holds the locker list, the bottom bar with
 * its add, scan and remove entries, an action button, the included toolbar binding and the view
 * model. Concrete bindings implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import si.solretro.mymetrakey.ui.home.systems.main.SystemsViewModel;

public abstract class SystemsBinding extends ViewDataBinding {

    public SystemsViewModel systemsViewModel;
    public final ConstraintLayout bottomBarLayout;
    public final MaterialButton actionButton;
    public final LinearLayout addLayout;
    public final LinearLayout removeLayout;
    public final LinearLayout scanLayout;
    public final RecyclerView lockerList;
    public final ToolbarBinding toolbarBinding;

    public SystemsBinding(Object _bindingComponent, View _root,
        ConstraintLayout bottomBarLayout,
        MaterialButton actionButton,
        LinearLayout addLayout,
        LinearLayout removeLayout,
        LinearLayout scanLayout,
        RecyclerView lockerList,
        ToolbarBinding toolbarBinding) {

        // Two observed fields, as SystemsBindingImpl uses them: slot 0 for the included toolbar
        // binding and slot 1 for the view model's bottom-navigation LiveData.
        super(_bindingComponent, _root, 2);
        this.bottomBarLayout = bottomBarLayout;
        this.actionButton = actionButton;
        this.addLayout = addLayout;
        this.removeLayout = removeLayout;
        this.scanLayout = scanLayout;
        this.lockerList = lockerList;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(SystemsViewModel viewModel);
}
