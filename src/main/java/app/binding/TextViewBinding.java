/*
 * Abstract binding holding one TextView; its static inflate inflates R.layout.item_spinner_default
 * through DataBindingUtil, attaching it to the given parent when asked, and returns the binding as
 * a TextViewBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.solretro.mymetrakey.R;

public abstract class TextViewBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS;

  public final TextView textView;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * Passing 0 tells the base class there are no observable fields to track.
   */
  public TextViewBinding(Object component, View root, TextView textView) {
    super(component, root, 0);
    this.textView = textView;
  }

  public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_spinner_default, root, attachToRoot);
  }
}
