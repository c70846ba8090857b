/*
 * Abstract binding for the delete-success layout: it holds the layout's Button and a public
 * DeleteSuccessViewModel field that a concrete subclass fills in setViewModel before requesting a
 * rebind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import si.solretro.mymetrakey.ui.home.systems.deleteSuccess.DeleteSuccessViewModel;

public abstract class DeleteSuccessBinding extends ViewDataBinding {

  public final Button button;

  public DeleteSuccessBinding(Object component, View root, Button button) {
    super(component, root, 0);
    this.button = button;
  }

  /**
   * View model attached to this binding.
   */
  public DeleteSuccessViewModel viewModel;

  public abstract void setViewModel(DeleteSuccessViewModel viewModel);
}
