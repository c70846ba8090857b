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

/**
 * Base binding for a locker row. The subclass supplies the views and implements both setters.
 */
public abstract class LockerItemBinding extends ViewDataBinding {
    public static final int LAYOUT_VERSION;
    public final ImageView archiveButton;
    public final MaterialCardView cardView;
    public final MaterialCheckBox checkBox;
    public final ConstraintLayout contentLayout;
    public final TextView counterText;
    public final TextView detailText;
    public final LinearLayout infoLayout;
    public final MaterialButton lockButton;
    public final ConstraintLayout lockerLayout;
    public final ImageView lockerStateIcon;
    public Locker locker;
    public final ImageView statusIcon;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final MaterialButton unlockButton;
    public LockerActionListener viewModel;

    static {
        LAYOUT_VERSION = 0;
    }

    /**
     * Parameter order differs from field order: both buttons, two layouts with the card and
     * checkbox, three icons, the info layout, then five texts ending with timeText and
     * counterText. Callers must pass views in exactly this order.
     */
    public LockerItemBinding(Object obj, View view, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, MaterialCardView materialCardView, MaterialCheckBox materialCheckBox, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // Zero observable fields, so no change listeners are registered.
        super(obj, view, 0);
        this.lockButton = materialButton;
        this.unlockButton = materialButton2;
        this.contentLayout = constraintLayout;
        this.cardView = materialCardView;
        this.checkBox = materialCheckBox;
        this.lockerLayout = constraintLayout2;
        this.lockerStateIcon = imageView;
        this.archiveButton = imageView2;
        this.statusIcon = imageView3;
        this.infoLayout = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.detailText = textView3;
        this.timeText = textView4;
        this.counterText = textView5;
    }

    public abstract void setViewModel(LockerActionListener lockerActionListener);

    public abstract void setLocker(Locker locker);
}
