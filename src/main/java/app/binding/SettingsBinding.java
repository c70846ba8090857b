/*
 * Declares the settings screen's views and included toolbar, plus two bindable variables, a view
 * model and a click listener. SettingsBindingImpl populates and binds them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import si.solretro.mymetrakey.ui.home.settings.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
   public SettingsViewModel mViewModel;
   public View.OnClickListener mClickListener;
   public final ImageView languageButton;
   public final SwitchMaterial confirmationsSwitch;
   public final SwitchMaterial notificationsSwitch;
   public final ToolbarBinding toolbar;
   public final TextView confirmationsLabel;
   public final TextView editSystemsLabel;
   public final TextView notificationsLabel;
   public final TextView languageLabel;

   public SettingsBinding(Object bindingComponent, View root, ImageView languageButton, SwitchMaterial confirmationsSwitch, SwitchMaterial notificationsSwitch, ToolbarBinding toolbar, TextView confirmationsLabel, TextView editSystemsLabel, TextView notificationsLabel, TextView languageLabel) {
      // The 4 reserves observer ids 0 to 3: the toolbar and three view-model LiveData values, as
      // matched by SettingsBindingImpl.onFieldChange.
      super(bindingComponent, root, 4);
      this.languageButton = languageButton;
      this.confirmationsSwitch = confirmationsSwitch;
      this.notificationsSwitch = notificationsSwitch;
      this.toolbar = toolbar;
      this.confirmationsLabel = confirmationsLabel;
      this.editSystemsLabel = editSystemsLabel;
      this.notificationsLabel = notificationsLabel;
      this.languageLabel = languageLabel;
   }

   /**
    * Implementations record a dirty bit and request a rebind rather than touching the views
    * directly.
    */
   public abstract void setClickListener(View.OnClickListener clickListener);

   public abstract void setViewModel(SettingsViewModel viewModel);
}
