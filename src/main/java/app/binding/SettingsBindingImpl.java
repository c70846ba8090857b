package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.BindingCallback;
import kotlin.jvm.functions.Function0;
import settings.SwitchChangeListener;
import settings.ToggleChangeListener;
import androidx.appcompat.content.res.AppCompatResources;
import result.ActionResult;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.home.settings.SettingsViewModel;
import kotlin.Unit;
import app.ui.LinkSpanHelper;

/**
 * Binds the settings screen to a SettingsViewModel and an external click listener. Two switches
 * mirror the notificationsEnabled and confirmationsEnabled LiveData, a label shows the
 * languageName resource, and an edit link, a language button and the toolbar carry actions.
 * LiveData changes come in through onFieldChange, each setting one dirty bit and requesting a
 * rebind. executeBindings then updates only the views whose masks are hit, before running the
 * toolbar's pending bindings. Label and back clicks go through BindingCallback ids to onCallback,
 * which reads the view model when the click happens.
 */
public final class SettingsBindingImpl extends SettingsBinding implements BindingCallback.BindingCallbackListener {
   public static final ViewDataBinding.IncludedLayouts TOOLBAR_INCLUDES;
   public static final SparseIntArray SPARSE_INCLUDES;
   /**
    * Bits are 1 toolbar, 2 notificationsEnabled, 4 languageName, 8 confirmationsEnabled, 16 click
    * listener, 32 view model and 64 full invalidate. The initial -1 is replaced by invalidateAll
    * in the constructor.
    */
   public long mDirtyFlags = -1L;
   public final BindingCallback mCallbackConfirmations;
   public final BindingCallback mCallbackBack;
   public final BindingCallback mCallbackNotifications;

   static {
      TOOLBAR_INCLUDES = new ViewDataBinding.IncludedLayouts(11);
      // The toolbar include fills slot 8 of 11 and sits inside the root view at slot 0.
      TOOLBAR_INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{8}, new int[]{R.layout.toolbar});
      SPARSE_INCLUDES = new SparseIntArray();
      // Slots 9 and 10 are looked up by id only so mapBindings fills them; nothing here binds
      // them.
      SPARSE_INCLUDES.put(R.id.tv_language, 9);
      SPARSE_INCLUDES.put(R.id.tv_systems, 10);
   }

   public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, TOOLBAR_INCLUDES, SPARSE_INCLUDES));
   }

   private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order is 1 languageLabel, 2 languageButton, 3 notificationsLabel, 4
      // notificationsSwitch, 5 confirmationsLabel, 6 confirmationsSwitch, 7 editSystemsLabel, 8
      // toolbar.
      super(bindingComponent, root, (ImageView)bindings[2], (SwitchMaterial)bindings[6], (SwitchMaterial)bindings[4], (ToolbarBinding)bindings[8], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[3], (TextView)bindings[1]);
      languageButton.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      confirmationsSwitch.setTag(null);
      notificationsSwitch.setTag(null);
      if (toolbar != null) {
         setContainedBinding(toolbar);
      }
      confirmationsLabel.setTag(null);
      editSystemsLabel.setTag(null);
      notificationsLabel.setTag(null);
      languageLabel.setTag(null);
      // Lets DataBindingUtil.getBinding(root) return this instance.
      root.setTag(R.id.dataBinding, this);
      // mCallbackConfirmations carries id 3, mCallbackBack id 1 and mCallbackNotifications id 2.
      // onCallback dispatches on the id.
      mCallbackConfirmations = new BindingCallback(this, 3);
      mCallbackBack = new BindingCallback(this, 1);
      mCallbackNotifications = new BindingCallback(this, 2);
      // Schedules the first full bind with bit 64.
      invalidateAll();
   }

   /**
    * Observer id 0. A toolbar change sets bit 1, which no mask in executeBindings tests, so it
    * only reaches executeBindingsOn(toolbar).
    */
   private boolean onChangeToolbar(ToolbarBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * fieldId 0 means the LiveData value itself changed. Observer ids 1, 2 and 3 map to bits 2, 4
    * and 8 in the three handlers, and any other fieldId returns false.
    */
   private boolean onChangeViewModelNotificationsEnabled(LiveData notificationsEnabled, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelLanguageName(LiveData languageName, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelConfirmationsEnabled(LiveData confirmationsEnabled, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   // Callback 1 is the toolbar's back action, 2 the notifications label, 3 the confirmations label
   @Override
   public final void onCallback(int callbackId) {
      if (callbackId != 1) {
         if (callbackId != 2) {
            if (callbackId == 3) {
               SettingsViewModel viewModel = mViewModel;
               if (viewModel != null) {
                  viewModel.toggleConfirmations();
               }
            }
         } else {
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
               viewModel.toggleNotifications();
            }
         }
      } else {
         BaseViewModel viewModel = mViewModel;
         if (viewModel != null) {
            // Back posts ActionResultNone to navigationEvent, the same as on the register screen.
            viewModel.setValue(viewModel.navigationEvent, ActionResult.ActionResultNone.INSTANCE);
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshots and clears the bits under the handlers' lock, so a change arriving mid-pass
         // schedules another pass instead of being lost.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }

      // Both variables are read once per pass, so a setter called mid-pass takes effect in the
      // pass it schedules.
      View.OnClickListener clickListener = mClickListener;
      SettingsViewModel viewModel = mViewModel;
      Function0<Unit> editEvent;
      SwitchChangeListener notificationsListener;
      ToggleChangeListener confirmationsListener;
      boolean notificationsEnabled;
      int languageNameRes;
      boolean confirmationsEnabled;
      // 0x6e covers every view-model-driven bit (2, 4, 8, 32, 64); a pass caused only by the click
      // listener (16) or the toolbar (1) skips these reads.
      if ((dirtyFlags & 0x6eL) != 0L) {
         // The switch listeners and the edit action are fetched only on a view-model change or a
         // full invalidate (0x60).
         if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
            editEvent = viewModel.getEditSystemsAction();
            notificationsListener = viewModel.getNotificationsListener();
            confirmationsListener = viewModel.getConfirmationsListener();
         } else {
            editEvent = null;
            notificationsListener = null;
            confirmationsListener = null;
         }

         if ((dirtyFlags & 0x62L) != 0L) {
            LiveData notificationsEnabledData;
            if (viewModel != null) {
               notificationsEnabledData = viewModel.notificationsEnabled;
            } else {
               notificationsEnabledData = null;
            }
            updateLiveDataRegistration(1, notificationsEnabledData);
            // safeUnbox turns a missing or null value into false, so an unset LiveData shows the
            // switch off.
            notificationsEnabled = ViewDataBinding.safeUnbox(notificationsEnabledData != null ? (Boolean)notificationsEnabledData.getValue() : null);
         } else {
            notificationsEnabled = false;
         }

         if ((dirtyFlags & 0x64L) != 0L) {
            LiveData languageNameData;
            if (viewModel != null) {
               languageNameData = viewModel.languageName;
            } else {
               languageNameData = null;
            }
            updateLiveDataRegistration(2, languageNameData);
            Integer languageName;
            if (languageNameData != null) {
               languageName = (Integer)languageNameData.getValue();
            } else {
               languageName = null;
            }
            // A missing or null language value becomes 0.
            if (languageName != null) {
               languageNameRes = languageName;
            } else {
               languageNameRes = 0;
            }
         } else {
            languageNameRes = 0;
         }

         if ((dirtyFlags & 0x68L) != 0L) {
            LiveData confirmationsEnabledData;
            if (viewModel != null) {
               confirmationsEnabledData = viewModel.confirmationsEnabled;
            } else {
               confirmationsEnabledData = null;
            }
            updateLiveDataRegistration(3, confirmationsEnabledData);
            confirmationsEnabled = ViewDataBinding.safeUnbox(confirmationsEnabledData != null ? (Boolean)confirmationsEnabledData.getValue() : null);
         } else {
            confirmationsEnabled = false;
         }
      } else {
         editEvent = null;
         notificationsListener = null;
         confirmationsListener = null;
         confirmationsEnabled = false;
         notificationsEnabled = false;
         languageNameRes = 0;
      }

      // 0x50 gives the same click listener to both the language button and its label whenever the
      // listener is replaced or on a full invalidate; a null listener leaves both without one.
      if ((dirtyFlags & 0x50L) != 0L) {
         languageButton.setOnClickListener(clickListener);
         languageLabel.setOnClickListener(clickListener);
      }

      // confirmationsSwitch shows confirmationsEnabled and reports through confirmationsListener,
      // while notificationsSwitch pairs notificationsEnabled with notificationsListener. Keep each
      // state and its listener on the same switch.
      if ((dirtyFlags & 0x68L) != 0L) {
         // Example: confirmationsEnabled emits true, so onFieldChange(3, …, 0) sets bit 8. Dirty
         // 0x8 misses 0x60 and 0x62, so only this setChecked runs and the listeners stay as they
         // were.
         CompoundButtonBindingAdapter.setChecked(confirmationsSwitch, confirmationsEnabled);
      }

      if ((dirtyFlags & 0x60L) != 0L) {
         confirmationsSwitch.setOnCheckedChangeListener(confirmationsListener);
         notificationsSwitch.setOnCheckedChangeListener(notificationsListener);
         // Both string arguments use the same action_edit text, and editEvent is null when no view
         // model is bound.
         LinkSpanHelper.applyClickableSpan(editSystemsLabel, editSystemsLabel.getResources().getString(R.string.action_edit),
               editSystemsLabel.getResources().getString(R.string.action_edit), editEvent, false);
      }

      if ((dirtyFlags & 0x62L) != 0L) {
         CompoundButtonBindingAdapter.setChecked(notificationsSwitch, notificationsEnabled);
      }

      // Bit 0x40 is only set by invalidateAll, so the static parts are bound once
      if ((dirtyFlags & 0x40L) != 0L) {
         toolbar.setNavigationIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back));
         toolbar.setNavigationClickListener(mCallbackBack);
         toolbar.setTitle(getRoot().getResources().getString(R.string.title_settings));
         confirmationsLabel.setOnClickListener(mCallbackConfirmations);
         notificationsLabel.setOnClickListener(mCallbackNotifications);
      }

      if ((dirtyFlags & 0x64L) != 0L) {
         // Runs on a languageName change, a view-model change or a full invalidate (0x64).
         languageLabel.setText(languageNameRes);
      }

      executeBindingsOn(toolbar);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
      }

      return toolbar.hasPendingBindings() ? true : false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigned, not ORed, because 64 alone hits every mask in executeBindings; the toolbar
         // bit it drops is tested by none of them.
         mDirtyFlags = 64L;
      }

      toolbar.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         // Routes observer ids 1, 2 and 3 to the notifications, language and confirmations
         // handlers; other ids return false.
         return localFieldId != 1 ? (localFieldId != 2 ? (localFieldId != 3 ? false : onChangeViewModelConfirmationsEnabled((LiveData)object, fieldId)) : onChangeViewModelLanguageName((LiveData)object, fieldId)) : onChangeViewModelNotificationsEnabled((LiveData)object, fieldId);
      } else {
         return onChangeToolbar((ToolbarBinding)object, fieldId);
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      toolbar.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setClickListener(View.OnClickListener clickListener) {
      mClickListener = clickListener;
      synchronized(this) {
         // Bit 16 rebinds only the two language click targets; property id 7 is notified to
         // observers of this binding.
         mDirtyFlags |= 16L;
      }

      notifyPropertyChanged(7);
      requestRebind();
   }

   @Override
   public final void setViewModel(SettingsViewModel viewModel) {
      mViewModel = viewModel;
      synchronized(this) {
         // Bit 32 re-reads every view-model value and moves the three LiveData observers to the
         // new view model.
         mDirtyFlags |= 32L;
      }

      notifyPropertyChanged(13);
      requestRebind();
   }
}
