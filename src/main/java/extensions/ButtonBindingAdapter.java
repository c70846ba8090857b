/*
 * Static helpers applied to views. Hiding uses GONE, so a hidden view takes no space in its
 * layout.
 */
package extensions;

import android.view.View;

/**
 * Binding adapters for a view's visibility and selected state.
 */
public final class ButtonBindingAdapter {
    private ButtonBindingAdapter() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }
}
