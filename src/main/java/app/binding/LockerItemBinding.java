/*
 * Abstract binding for one locker row in the lockers list. It holds the lock and unlock buttons,
 * layouts, card, checkbox, icons and texts as final fields, set in the same order as the
 * constructor parameters. It also holds the locker and action-listener variables, which the
 * subclass fills through the two abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import si.solretro.mymetrakey.data.models.Locker;
import app.lockers.LockerActionListener;

public abstract class LockerItemBinding extends ViewDataBinding {
    /**
     * Always 0. It is set only in the static block.
     */
    public static final int LAYOUT_VERSION;
    public final ImageView archiveButton;
    public final MaterialCardView cardView;
    public final MaterialCheckBox checkBox;
    public final ConstraintLayout contentLayout;
    public final TextView counterText;
    public final TextView detailText;
    public final LinearLayout buttonsLayout;
    public final MaterialButton lockButton;
    public final ConstraintLayout lockerLayout;
    public final ImageView lockerStateIcon;
    /**
     * Left null here. The subclass's setLocker assigns it.
     */
    public Locker locker;
    public final ImageView statusIcon;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final MaterialButton unlockButton;
    /**
     * Holds a LockerActionListener rather than a concrete view model, so any implementation of
     * that interface can handle the row's actions.
     */
    public LockerActionListener viewModel;

    static {
        LAYOUT_VERSION = 0;
    }

    public LockerItemBinding(Object bindingComponent, View root, MaterialButton lockButton, MaterialButton unlockButton, ConstraintLayout contentLayout, MaterialCardView cardView, MaterialCheckBox checkBox, ConstraintLayout lockerLayout, ImageView lockerStateIcon, ImageView archiveButton, ImageView statusIcon, LinearLayout buttonsLayout, TextView titleText, TextView subtitleText, TextView detailText, TextView timeText, TextView counterText) {
        // Zero observable local fields: changes inside the locker or listener do not by themselves
        // cause a rebind.
        super(bindingComponent, root, 0);
        this.lockButton = lockButton;
        this.unlockButton = unlockButton;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.lockerLayout = lockerLayout;
        this.lockerStateIcon = lockerStateIcon;
        this.archiveButton = archiveButton;
        this.statusIcon = statusIcon;
        this.buttonsLayout = buttonsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.timeText = timeText;
        this.counterText = counterText;
    }

    public abstract void setViewModel(LockerActionListener lockerActionListener);

    public abstract void setLocker(Locker locker);
}
