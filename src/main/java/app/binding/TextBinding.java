/*
 * Abstract data-binding base that exposes one text view and declares one observed field, which
 * ConstraintTextBinding uses for a LiveData slot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    public final TextView textView;

    public TextBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 1);
        this.textView = textView;
    }
}
