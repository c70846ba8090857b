/*
 * Base data binding for the shared toolbar layout. It holds the app bar, the toolbar and a
 * separate title text view, plus four bound variables: subtitle flag, title, navigation click
 * listener and navigation icon. A subclass supplies the setters and applies the values to the
 * views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final MaterialToolbar toolbar;

  public final TextView titleView;

  public Boolean mSubtitleVisible;

  public String mTitle;

  public View.OnClickListener mNavigationClickListener;

  public Drawable mNavigationIcon;

  public ToolbarBinding(Object bindingComponent, View root,
      AppBarLayout appBar, MaterialToolbar toolbar, TextView titleView) {
    // Zero observable local fields, so values change only through the setters.
    super(bindingComponent, root, 0);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  public abstract void setNavigationIcon(Drawable navigationIcon);

  public abstract void setNavigationClickListener(View.OnClickListener navigationClickListener);

  /**
   * Takes no argument, so callers can only switch the subtitle style on.
   */
  public abstract void setSubtitleVisible();

  public abstract void setTitle(String title);
}
