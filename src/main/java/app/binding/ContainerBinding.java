/*
 * Abstract binding for a layout with no bound views or variables: it only passes the root to
 * ViewDataBinding with no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public static final int LAYOUT_VERSION;

    static {
        LAYOUT_VERSION = 0;
    }

    public ContainerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
