/*
 * Abstract data-binding base for one cleaning-locker list item. It holds the card, check box,
 * locker block, status icon and three text views, plus the locker and cleaned-state variables.
 * inflate creates a binding from the item_cleaning_locker layout, and concrete subclasses supply
 * setLocker and setCleanedState.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.CleaningLocker;

public abstract class CleaningLockerBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;

    public CleaningLocker cleaningLocker;
    public CleaningLocker.CleanedState cleanedState;
    public final MaterialCardView card;
    public final MaterialCheckBox checkBox;
    public final View lockerBlock;
    public final ImageView statusIcon;
    public final TextView locationText;
    public final TextView lockerNumberText;
    public final TextView statusText;

    public CleaningLockerBinding(Object _bindingComponent, View _root, MaterialCardView card, MaterialCheckBox checkBox, View lockerBlock, ImageView statusIcon, TextView locationText, TextView lockerNumberText, TextView statusText) {
        // No observed fields are declared for this base.
        super(_bindingComponent, _root, 0);
        this.card = card;
        this.checkBox = checkBox;
        this.lockerBlock = lockerBlock;
        this.statusIcon = statusIcon;
        this.locationText = locationText;
        this.lockerNumberText = lockerNumberText;
        this.statusText = statusText;
    }

    public static CleaningLockerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding class generated for this layout. With attachToRoot
        // false, the new view only takes its layout params from root and is not added to it, which
        // is how list adapters inflate items.
        return DataBindingUtil.inflate(inflater, R.layout.item_cleaning_locker, root, attachToRoot);
    }

    public abstract void setLocker(CleaningLocker locker);

    public abstract void setCleanedState(CleaningLocker.CleanedState cleanedState);
}
