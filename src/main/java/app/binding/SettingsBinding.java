package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import si.solretro.mymetrakey.ui.home.settings.SettingsViewModel;

/**
 * Base binding for the settings screen. The 4 passed to the superclass is the number of observed
 * fields: the toolbar and three view-model LiveData, which the implementation numbers 0 to 3.
 */
public abstract class SettingsBinding extends ViewDataBinding {
   public SettingsViewModel mViewModel;
   public View.OnClickListener mClickListener;
   public final ImageView backButton;
   public final SwitchMaterial notificationsSwitch;
   public final SwitchMaterial autoLockSwitch;
   public final ToolbarBinding toolbar;
   public final TextView firstLabel;
   public final TextView secondLabel;
   public final TextView thirdLabel;
   public final TextView languageLabel;

   public SettingsBinding(Object bindingComponent, View root, ImageView backButton, SwitchMaterial notificationsSwitch, SwitchMaterial autoLockSwitch, ToolbarBinding toolbar, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView languageLabel) {
      super(bindingComponent, root, 4);
      this.backButton = backButton;
      this.notificationsSwitch = notificationsSwitch;
      this.autoLockSwitch = autoLockSwitch;
      this.toolbar = toolbar;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.languageLabel = languageLabel;
   }

   public abstract void setClickListener(View.OnClickListener clickListener);

   public abstract void setViewModel(SettingsViewModel viewModel);
}
