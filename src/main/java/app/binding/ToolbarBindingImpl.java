/*
 * Applies the toolbar variables to the views. dirtyFlags holds 0x1 for subtitle, 0x2 for title,
 * 0x4 for click listener, 0x8 for icon and 0x10 for a full rebind. Each setter stores its value,
 * sets its bit and requests a rebind. executeBindings snapshots and clears the bits and runs each
 * view update whose mask contains that bit or 0x10. Parent bindings drive it by calling the
 * setters and then running its pending bindings.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import si.solretro.mymetrakey.R;

public final class ToolbarBindingImpl extends ToolbarBinding {

  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x10.
   */
  public long dirtyFlags = -1L;

  public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the app bar, the toolbar and the titleView. There are no includes and no id-only
    // views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppBarLayout) bindings[0]
        , (MaterialToolbar) bindings[1]
        , (TextView) bindings[2]
        );
    this.appBar.setTag(null);
    this.toolbar.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Each mask below includes 0x10, so a full rebind reapplies all four values.
      this.dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean subtitleVisible = mSubtitleVisible;
    java.lang.String title = mTitle;
    android.view.View.OnClickListener navigationClickListener = mNavigationClickListener;
    android.graphics.drawable.Drawable navigationIcon = mNavigationIcon;

    // Null or false leaves this false, through safeUnbox.
    boolean subtitleVisibleViewVisibility = false;

    if ((dirtyFlags & 0x11L) != 0) {
      subtitleVisibleViewVisibility = ViewDataBinding.safeUnbox(subtitleVisible);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.toolbar.setNavigationIcon(navigationIcon);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      // For example, after setNavigationClickListener alone the flags are 0x4. Only 0x14 matches,
      // so just the listener is reapplied.
      this.toolbar.setNavigationOnClickListener(navigationClickListener);
    }
    if ((dirtyFlags & 0x12L) != 0) {

      // The title goes into the titleView TextView, not into the toolbar's own title.
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // Switch the text to the subtitle size in pixels
      if (subtitleVisibleViewVisibility) {
        // Unit 0 is pixels, matching the dimension read from resources. A false flag does not
        // restore the earlier size.
        this.titleView.setTextSize(0, this.titleView.getContext().getResources().getDimension(R.dimen.text_size_subtitle));
      }
    }
  }
  @Override
  public final void setNavigationIcon(Drawable navigationIcon) {
    this.mNavigationIcon = navigationIcon;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public final void setNavigationClickListener(View.OnClickListener navigationClickListener) {
    this.mNavigationClickListener = navigationClickListener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public final void setSubtitleVisible() {
    // Always stores TRUE, so the flag cannot be turned back off through this setter.
    this.mSubtitleVisible = Boolean.TRUE;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public final void setTitle(String title) {
    // A null title is passed on to the text adapter unchanged.
    this.mTitle = title;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
}
