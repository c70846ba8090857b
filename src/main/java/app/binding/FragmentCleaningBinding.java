/*
 * Binds the cleaning screen's views to a CleaningViewModel and turns their clicks into view-model
 * calls. The constructor maps the inflated layout into view slots and passes them to the base
 * class. It then creates nine click callbacks, each routed through onCallback by its id. LiveData
 * changes arrive through onFieldChange, which sets one dirty bit per source; setViewModel and
 * invalidateAll set broader bits, and requestRebind later runs executeBindings. executeBindings
 * snapshots and clears the bits, reads only the LiveData whose bits are set, derives visibility,
 * drawable, colour and enabled state, and finally rebinds the included toolbar binding.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import extensions.ButtonBindingAdapter;
import callback.BindingCallback;
import kotlin.collections.CollectionsKt;
import result.ActionResult;
import result.ErrorMessageResult;
import androidx.appcompat.content.res.AppCompatResources;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.CleaningLocker;
import si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.widget.ImageViewCompat;

/**
 * Data binding for the cleaning screen layout with its included toolbar.
 */
public final class FragmentCleaningBinding extends CleaningFragmentBinding implements BindingCallback.BindingCallbackListener {

  /**
   * 31 is the total number of view slots mapBindings fills; the static block places the toolbar
   * include, found inside the view at slot 0, into slot 12.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(31);
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[]{"toolbar"},
            new int[]{12},
            new int[]{R.layout.toolbar});
    // Each R.id here maps to the slot mapBindings fills with that view, so the constructor's casts
    // of bindings[13] to bindings[30] depend on these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_open, 13);
    sViewsWithIds.put(R.id.tv_location, 14);
    sViewsWithIds.put(R.id.tv_size, 15);
    sViewsWithIds.put(R.id.tv_status, 16);
    sViewsWithIds.put(R.id.spinner_starts, 17);
    sViewsWithIds.put(R.id.spinner_location, 18);
    sViewsWithIds.put(R.id.spinner_size, 19);
    sViewsWithIds.put(R.id.spinner_status, 20);
    sViewsWithIds.put(R.id.filter_closed, 21);
    sViewsWithIds.put(R.id.filter, 22);
    sViewsWithIds.put(R.id.swipe_refresh_lockers, 23);
    sViewsWithIds.put(R.id.rv_lockers, 24);
    sViewsWithIds.put(R.id.bottom_buttons, 25);
    sViewsWithIds.put(R.id.iv_cancel, 26);
    sViewsWithIds.put(R.id.tv_cancel, 27);
    sViewsWithIds.put(R.id.iv_check_all, 28);
    sViewsWithIds.put(R.id.tv_check_all, 29);
    sViewsWithIds.put(R.id.overlay, 30);
  }

  /**
   * Pending-change bits, always changed under the lock: 0x1 to 0x40 are the seven LiveData sources
   * listed at onFieldChange, 0x80 a new view model and 0x100 a full rebind. Higher bits exist only
   * in the local copy inside executeBindings. Starting at -1 marks everything dirty until the
   * constructor's invalidateAll replaces it with 0x100.
   */
  public
  long mDirtyFlags = -1L;
  /**
   * Binding of the included toolbar layout; it shares this binding's lifecycle owner, invalidation
   * and pending state, and executeBindings rebinds it at the end of each pass.
   */
  public
  final ToolbarBinding toolbarBinding;
  /**
   * Click listeners that call back into onCallback with their id; they are attached only in the
   * full-rebind block of executeBindings.
   */
  public
  final BindingCallback mCallbackCheckAll;
  public
  final BindingCallback mCallbackFilter;
  public
  final BindingCallback mCallbackBack;
  public
  final BindingCallback mCallbackOpenLockers;
  public
  final BindingCallback mCallbackSelectLockers;
  public
  final BindingCallback mCallbackCloseFilter;
  public
  final BindingCallback mCallbackApplyFilter;
  public
  final BindingCallback mCallbackCancel;
  public
  final BindingCallback mCallbackFilterIcon;

  /**
   * mapBindings walks the root once and returns the 31-slot array that the private constructor
   * casts into typed views.
   */
  public FragmentCleaningBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  /**
   * The casts below must match the slot numbers from the static block and the layout, or a cast
   * fails.
   */
  private FragmentCleaningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
            (MaterialButton) bindings[6],
            (Button) bindings[2],
            (Button) bindings[3],
            (TextView) bindings[1],
            (ConstraintLayout) bindings[13],
            (ConstraintLayout) bindings[21],
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[4],
            (ImageView) bindings[8],
            (LinearLayout) bindings[10],
            (LinearLayout) bindings[11],
            (LinearLayout) bindings[7],
            (RecyclerView) bindings[24],
            (Spinner) bindings[18],
            (Spinner) bindings[19],
            (Spinner) bindings[20],
            (SwipeRefreshLayout) bindings[23],
            (TextView) bindings[5],
            (TextView) bindings[9]);
    // Once each view has its slot, the tags used to locate it during mapping are cleared.
    super.openLockersButton.setTag(null);
    super.applyFilterButton.setTag(null);
    super.closeFilterButton.setTag(null);
    super.resetText.setTag(null);
    super.rootLayout.setTag(null);
    super.filterIcon.setTag(null);
    super.openLockersIcon.setTag(null);
    super.cancelLayout.setTag(null);
    super.checkAllLayout.setTag(null);
    super.selectLockersLayout.setTag(null);
    this.toolbarBinding = (ToolbarBinding) bindings[12];
    if (this.toolbarBinding != null) {
      // the included toolbar binding is contained in this one
      this.setContainedBinding(toolbarBinding);
    }
    super.filterText.setTag(null);
    super.openLockersText.setTag(null);
    // Storing this binding on the root under R.id.dataBinding lets code that holds only the root
    // view find the binding again.
    root.setTag(R.id.dataBinding, this);
    // Each id is dispatched in onCallback and must stay paired with its listener wiring in
    // executeBindings: 9 checkAllLayout, 5 filterText, 1 toolbar navigation, 6 openLockersButton, 7
    // selectLockersLayout, 3 closeFilterButton, 2 applyFilterButton, 8 cancelLayout, 4 filterIcon.
    mCallbackCheckAll = new BindingCallback(this, 9);
    mCallbackFilter = new BindingCallback(this, 5);
    mCallbackBack = new BindingCallback(this, 1);
    mCallbackOpenLockers = new BindingCallback(this, 6);
    mCallbackSelectLockers = new BindingCallback(this, 7);
    mCallbackCloseFilter = new BindingCallback(this, 3);
    mCallbackApplyFilter = new BindingCallback(this, 2);
    mCallbackCancel = new BindingCallback(this, 8);
    mCallbackFilterIcon = new BindingCallback(this, 4);
    // Starts with a full rebind, so listeners, texts and the toolbar are set on the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public final void onCallback(int callbackId) {
    // Dispatches a click by callback id; each branch reads the view model once into a local and
    // does nothing when it is null. Ids 4 and 5 both open the filter, one from the icon and one
    // from the text.
    CleaningViewModel viewModel;
    switch (callbackId) {
      case 1:
        // localize variables for thread safety
        viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          viewModel.setValue(viewModel.navigationEvent, ActionResult.ActionResultNone.INSTANCE);
        }
        break;
      case 2:
        // localize variables for thread safety
        viewModel = this.viewModel;
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          // Apply regroups the lockers and then closes the filter panel; close (id 3) only closes
          // it.
          viewModel.regroupLockers();
          viewModel.setValue(viewModel.filterOpen, false);
        }
        break;
      case 3:
        // localize variables for thread safety
        viewModel = this.viewModel;
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          viewModel.setValue(viewModel.filterOpen, false);
        }
        break;
      case 4:
        // localize variables for thread safety
        viewModel = this.viewModel;
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          viewModel.setValue(viewModel.filterOpen, true);
        }
        break;
      case 5:
        // localize variables for thread safety
        viewModel = this.viewModel;
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          viewModel.setValue(viewModel.filterOpen, true);
        }
        break;
      case 6:
        // localize variables for thread safety
        viewModel = this.viewModel;
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          viewModel.requestOpenLockers();
        }
        break;
      case 7:
        // localize variables for thread safety
        viewModel = this.viewModel;
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          //if there are any lockers to be unlocked
          List serviceLockers = (List) viewModel.toServiceLockers.getValue();
          // A null list counts as size 0. The click does nothing only when both toServiceLockers
          // and finishedLockers are empty; for example, toServiceLockers null and finishedLockers
          // with 0 items gives 0 and 0, so the case breaks out.
          int serviceLockersSize = serviceLockers == null ? 0 : serviceLockers.size();
          if (serviceLockersSize <= 0) {
            List finishedLockers = (List) viewModel.finishedLockers.getValue();
            int finishedLockersSize = finishedLockers == null ? 0 : finishedLockers.size();
            if (finishedLockersSize <= 0)
              break;
          }
          //unlocking needs a selected location
          if (viewModel.selectedLocation.getValue() == null) {
            // Without a location the user gets msg_cant_unlock_lockers, and toServiceChecked is
            // left as it was.
            viewModel.setValue(viewModel.errorMessage, new ErrorMessageResult(R.string.msg_cant_unlock_lockers));
          } else {
            // On the next pass this shows openLockersButton, cancelLayout and checkAllLayout and hides
            // selectLockersLayout.
            viewModel.setValue(viewModel.toServiceChecked, true);
          }
        }
        break;
      case 8:
        // localize variables for thread safety
        viewModel = this.viewModel;
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          // Cancel turns selection mode off; on the next pass selectLockersLayout shows again.
          viewModel.setValue(viewModel.toServiceChecked, false);
        }
        break;
      case 9:
        // localize variables for thread safety
        viewModel = this.viewModel;
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
          // Check-all works on finishedLockers when the selected state is FINISHED_SERVICE and on
          // toServiceLockers for any other state, including null.
          if (viewModel.selectedState.getValue() == CleaningLocker.CleanedState.FINISHED_SERVICE) {
            //mark every finished locker as checked
            List finishedLockers = (List) viewModel.finishedLockers.getValue();
            ArrayList newFinishedLockers = null;
            if (finishedLockers != null) {
              // A new ArrayList, sized to the source list through collectionSizeOrDefault, is
              // filled and set, so the LiveData receives a different list object.
              newFinishedLockers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finishedLockers, 10));
              for (CleaningLocker locker : (Iterable<CleaningLocker>) finishedLockers) {
                CleaningLocker checkedLocker = CleaningLocker.copy(locker);
                checkedLocker.isChecked = true;
                checkedLocker.isInCleanMode = true;
                newFinishedLockers.add(checkedLocker);
              }
            }
            // A null source list sets the LiveData to null.
            viewModel.setValue(viewModel.finishedLockers, newFinishedLockers);
          } else {
            //mark every locker to service as checked
            List toServiceLockers = (List) viewModel.toServiceLockers.getValue();
            ArrayList newToServiceLockers = null;
            if (toServiceLockers != null) {
              newToServiceLockers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(toServiceLockers, 10));
              for (CleaningLocker locker : (Iterable<CleaningLocker>) toServiceLockers) {
                CleaningLocker checkedLocker = CleaningLocker.copy(locker);
                checkedLocker.isChecked = true;
                checkedLocker.isInCleanMode = true;
                newToServiceLockers.add(checkedLocker);
              }
            }
            viewModel.setValue(viewModel.toServiceLockers, newToServiceLockers);
          }
        }
        break;
    }
  }

  @Override
  public final void executeBindings() {
    // Flags are read and cleared under the lock, so a change that arrives while this pass runs
    // sets fresh bits that are kept for the next pass.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Each top-level mask joins its source bits with 0x80 (new view model) and 0x100 (full
    // rebind), so either of those recomputes everything. For example, a change to toServiceChecked
    // alone (0x10) passes 0x1ff and 0x190 but fails 0x1cf and 0x1a0, so only the visibility block
    // runs.
    CleaningViewModel viewModel = this.viewModel;
    boolean selectedLocationIsNull;
    boolean toServiceChecked;
    boolean notToServiceChecked;
    boolean hasSelection;
    if ((dirtyFlags & 0x1ffL) != 0L) {
      if ((dirtyFlags & 0x1cfL) != 0L) {
        // read viewModel.selectedLocation
        LiveData selectedLocation = viewModel != null ? viewModel.selectedLocation : null;
        // Registering under slot 3 makes later selectedLocation changes come back through
        // onFieldChange as bit 0x8.
        updateLiveDataRegistration(3, selectedLocation);
        selectedLocationIsNull = (selectedLocation != null ? selectedLocation.getValue() : null) == null;
        // 0x1000 means the location is null and selectedSize must be read; 0x800 means it is
        // set.
        if ((dirtyFlags & 0x1c9L) != 0L) {
          if (selectedLocationIsNull) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        // For the open-lockers colour, a set location adds 0x80000, and only that bit causes
        // toServiceLockers to be read below.
        if ((dirtyFlags & 0x18eL) != 0L) {
          if (selectedLocationIsNull) {
            dirtyFlags |= 0x100000L;
          } else {
            dirtyFlags |= 0x80000L;
          }
        }
      } else {
        selectedLocationIsNull = false;
      }
      if ((dirtyFlags & 0x190L) != 0L) {
        // read viewModel.toServiceChecked
        LiveData toServiceCheckedData = viewModel != null ? viewModel.toServiceChecked : null;
        updateLiveDataRegistration(4, toServiceCheckedData);
        toServiceChecked = safeUnbox(toServiceCheckedData != null ? (Boolean) toServiceCheckedData.getValue() : null);
        // A null value unboxes to false, so selectLockersLayout shows and the other three views hide.
        notToServiceChecked = safeUnbox(!toServiceChecked);
      } else {
        toServiceChecked = false;
        notToServiceChecked = false;
      }
      if ((dirtyFlags & 0x1a0L) != 0L) {
        // read viewModel.hasSelection
        LiveData hasSelectionData = viewModel != null ? viewModel.hasSelection : null;
        updateLiveDataRegistration(5, hasSelectionData);
        hasSelection = safeUnbox(hasSelectionData != null ? (Boolean) hasSelectionData.getValue() : null);
      } else {
        hasSelection = false;
      }
    } else {
      selectedLocationIsNull = false;
      toServiceChecked = false;
      notToServiceChecked = false;
      hasSelection = false;
    }
    boolean selectedSizeIsNull;
    boolean toServiceLockersEmpty;
    // selectedSize is read only when the location is null, and toServiceLockers only when it
    // is set. Whichever is not read keeps false.
    if ((dirtyFlags & 0x81000L) != 0L) {
      if ((dirtyFlags & 0x1000L) != 0L) {
        // read viewModel.selectedSize
        LiveData selectedSize = viewModel != null ? viewModel.selectedSize : null;
        updateLiveDataRegistration(0, selectedSize);
        selectedSizeIsNull = (selectedSize != null ? selectedSize.getValue() : null) == null;
      } else {
        selectedSizeIsNull = false;
      }
      if ((dirtyFlags & 0x80000L) != 0L) {
        // read viewModel.toServiceLockers
        LiveData toServiceLockers = viewModel != null ? viewModel.toServiceLockers : null;
        updateLiveDataRegistration(2, toServiceLockers);
        List listToServiceLockers = toServiceLockers != null ? (List) toServiceLockers.getValue() : null;
        toServiceLockersEmpty = (listToServiceLockers != null ? listToServiceLockers.size() : 0) <= 0;
        if ((dirtyFlags & 0x80000L) != 0L) {
          if (toServiceLockersEmpty) {
            // An empty toServiceLockers list adds 0x400000, the only way finishedLockers gets read
            // below; a non-empty list leaves finishedLockersEmpty false.
            dirtyFlags |= 0x400000L;
          } else {
            dirtyFlags |= 0x200000L;
          }
        }
      } else {
        toServiceLockersEmpty = false;
      }
    } else {
      selectedSizeIsNull = false;
      toServiceLockersEmpty = false;
    }
    // neither a location nor a pending assignment is set
    boolean nothingAssigned;
    if ((dirtyFlags & 0x1c9L) != 0L) {
      // Example: location null and selectedSize null gives true and adds 0x4000, which causes
      // selectedState to be read; a set location never reads selectedSize and gives false.
      nothingAssigned = selectedLocationIsNull && selectedSizeIsNull;
      if ((dirtyFlags & 0x1c9L) != 0L) {
        if (nothingAssigned) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
    } else {
      nothingAssigned = false;
    }
    boolean finishedLockersEmpty;
    if ((dirtyFlags & 0x400000L) != 0L) {
      // read viewModel.finishedLockers
      LiveData finishedLockers = viewModel != null ? viewModel.finishedLockers : null;
      updateLiveDataRegistration(1, finishedLockers);
      List listFinishedLockers = finishedLockers != null ? (List) finishedLockers.getValue() : null;
      finishedLockersEmpty = (listFinishedLockers != null ? listFinishedLockers.size() : 0) <= 0;
    } else {
      finishedLockersEmpty = false;
    }
    boolean selectedStateIsNull;
    // selectedState is read only when nothing is assigned; otherwise selectedStateIsNull stays
    // false and the check mark is chosen.
    if ((dirtyFlags & 0x4000L) != 0L) {
      // read viewModel.selectedState
      LiveData selectedState = viewModel != null ? viewModel.selectedState : null;
      updateLiveDataRegistration(6, selectedState);
      selectedStateIsNull = (selectedState != null ? selectedState.getValue() : null) == null;
    } else {
      selectedStateIsNull = false;
    }
    Drawable checkDrawable;
    if ((dirtyFlags & 0x1c9L) != 0L) {
      // the filter icon replaces the check mark while nothing is assigned or selected
      boolean showFilterIcon = nothingAssigned && selectedStateIsNull;
      if ((dirtyFlags & 0x1c9L) != 0L) {
        dirtyFlags |= showFilterIcon ? 0x400L : 0x200L;
      }
      Context context;
      int drawableId;
      if (showFilterIcon) {
        context = super.filterIcon.getContext();
        drawableId = R.drawable.ic_filter;
      } else {
        context = super.filterIcon.getContext();
        drawableId = R.drawable.ic_check_mark;
      }
      // Example: location, size and state all null selects ic_filter; any one of them set selects
      // ic_check_mark.
      checkDrawable = AppCompatResources.getDrawable(context, drawableId);
    } else {
      checkDrawable = null;
    }
    // both locker lists are empty
    boolean noLockers = (dirtyFlags & 0x80000L) != 0L && toServiceLockersEmpty && finishedLockersEmpty;
    int openLockersIconColor;
    int openLockersTextColor;
    if ((dirtyFlags & 0x18eL) != 0L) {
      // Example: location set, toServiceLockers empty and finishedLockers with 2 items gives
      // noLockers false, so lightGrey3 is used; with both lists empty, lightGrey5 is used.
      // noLockers also needs 0x80000, so it is false whenever the location was not read as set,
      // and then selectedLocationIsNull greys the views on its own.
      boolean greyedOut = selectedLocationIsNull || noLockers;
      if ((dirtyFlags & 0x18eL) != 0L) {
        if (greyedOut) {
          dirtyFlags |= 0x10000L | 0x40000L;
        } else {
          dirtyFlags |= 0x8000L | 0x20000L;
        }
      }
      final ImageView openLockersIcon = super.openLockersIcon;
      openLockersIconColor = greyedOut ? getColorFromResource(openLockersIcon, R.color.lightGrey5)
              : getColorFromResource(openLockersIcon, R.color.lightGrey3);
      openLockersTextColor = greyedOut ? getColorFromResource(super.openLockersText, R.color.lightGrey5)
              : getColorFromResource(super.openLockersText, R.color.lightGrey3);
    } else {
      openLockersTextColor = 0;
      openLockersIconColor = 0;
    }
    if ((dirtyFlags & 0x1a0L) != 0L) {
      // Enabled follows hasSelection while visibility follows toServiceChecked, so the button can
      // be shown yet disabled.
      super.openLockersButton.setEnabled(hasSelection);
    }
    // 0x100 comes only from invalidateAll and the initial -1. So listeners, the underlined reset
    // text and the toolbar icon, title and click are installed on full rebinds only, not on each
    // data change.
    if ((dirtyFlags & 0x100L) != 0L) {
      super.openLockersButton.setOnClickListener(mCallbackOpenLockers);
      super.applyFilterButton.setOnClickListener(mCallbackApplyFilter);
      super.closeFilterButton.setOnClickListener(mCallbackCloseFilter);
      final TextView resetText = super.resetText;
      final String underlinedText = resetText.getResources().getString(R.string.action_reset);
      // checkNotNullExpressionValue throws if the resource string came back null, before it is
      // used.
      Intrinsics.checkNotNullExpressionValue(underlinedText, "underlinedText");
      // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags while adding the underline.
      resetText.setPaintFlags(resetText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      resetText.setText(underlinedText);
      super.filterIcon.setOnClickListener(mCallbackFilterIcon);
      super.cancelLayout.setOnClickListener(mCallbackCancel);
      super.checkAllLayout.setOnClickListener(mCallbackCheckAll);
      super.selectLockersLayout.setOnClickListener(mCallbackSelectLockers);
      toolbarBinding.setNavigationIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back));
      toolbarBinding.setNavigationClickListener(mCallbackBack);
      toolbarBinding.setTitle(getRoot().getResources().getString(R.string.title_cleaning));
      super.filterText.setOnClickListener(mCallbackFilter);
    }
    // Checked shows openLockersButton, cancelLayout and checkAllLayout; unchecked shows only selectLockersLayout.
    if ((dirtyFlags & 0x190L) != 0L) {
      ButtonBindingAdapter.setVisible(super.openLockersButton, toServiceChecked);
      ButtonBindingAdapter.setVisible(super.cancelLayout, toServiceChecked);
      ButtonBindingAdapter.setVisible(super.checkAllLayout, toServiceChecked);
      ButtonBindingAdapter.setVisible(super.selectLockersLayout, notToServiceChecked);
    }
    if ((dirtyFlags & 0x1c9L) != 0L) {
      super.filterIcon.setImageDrawable(checkDrawable);
    }
    if ((dirtyFlags & 0x18eL) != 0L) {
      // A single-colour ColorStateList gives the icon the same tint in every state.
      ImageViewCompat.setImageTintList(super.openLockersIcon, ColorStateList.valueOf(openLockersIconColor));
      super.openLockersText.setTextColor(openLockersTextColor);
    }
    // Runs any pending work of the included toolbar binding in the same pass, after this binding's
    // own views are updated.
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending when this binding has dirty bits or the included toolbar binding still has work.
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replacing the flags with 0x100 still recomputes every view, because 0x100 is part of the
        // 0x1ff, 0x1cf, 0x190, 0x1a0, 0x1c9 and 0x18e masks. The toolbar is invalidated too before
        // a rebind is requested.
        mDirtyFlags = 256L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration, and each maps to bit 1 << id: 0
   * selectedSize, 1 finishedLockers, 2 toServiceLockers, 3 selectedLocation, 4
   * toServiceChecked, 5 hasSelection, 6 selectedState. Unknown ids return false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelSelectedSize((LiveData) object, fieldId);
      case 1:
        return onChangeViewModelFinishedLockers((LiveData) object, fieldId);
      case 2:
        return onChangeViewModelToServiceLockers((LiveData) object, fieldId);
      case 3:
        return onChangeViewModelSelectedLocation((LiveData) object, fieldId);
      case 4:
        return onChangeViewModelToServiceChecked((LiveData) object, fieldId);
      case 5:
        return onChangeViewModelHasSelection((LiveData) object, fieldId);
      case 6:
        return onChangeViewModelSelectedState((LiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Each handler marks only its own bit and only for fieldId 0; any other fieldId returns false
   * and leaves the flags unchanged.
   */
  private boolean onChangeViewModelSelectedSize(LiveData viewModelSelectedSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFinishedLockers(LiveData viewModelFinishedLockers, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelToServiceLockers(LiveData viewModelToServiceLockers, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSelectedLocation(LiveData viewModelSelectedLocation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelToServiceChecked(LiveData viewModelToServiceChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHasSelection(LiveData viewModelHasSelection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSelectedState(LiveData viewModelSelectedState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded so the toolbar binding's observers follow the same lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setViewModel(CleaningViewModel viewModel) {
    // 0x80 is in every top-level mask, so a new view model re-reads and re-registers all seven
    // LiveData sources on the next pass; with null, each read falls back to null or false.
    super.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }

}
