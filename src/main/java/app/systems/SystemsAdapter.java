/*
 * RecyclerView list of locker systems built on ListAdapter. onCreateViewHolder inflates
 * item_system through data binding. onBindViewHolder fills the binding, sets visibility and tint
 * from the system's remove-mode and selected flags, and attaches fresh listener objects. Those
 * listeners hold the bound system and call back into the four function fields, so what a click
 * does is decided by whoever built the adapter. removeEnabled is adapter-wide state that is read
 * only while binding.
 */
package app.systems;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.LockerSystemDomain;

import app.binding.SystemItemBinding;
import app.diff.ItemDiffCallback;

public final class SystemsAdapter extends ListAdapter<LockerSystemDomain, SystemsAdapter.SystemViewHolder> {

    public final Function1<LockerSystemDomain, Unit> onSelectClick;
    public final Function1<LockerSystemDomain, Unit> onEditClick;
    public final Function2<LockerSystemDomain, Boolean, Unit> onCheckedChange;

    public final Function1<LockerSystemDomain, Unit> onDeleteClick;

    @SuppressWarnings("unchecked")
    public SystemsAdapter(
            Function1<? super LockerSystemDomain, Unit> onSelectClick,
            Function1<? super LockerSystemDomain, Unit> onEditClick,
            Function2<? super LockerSystemDomain, ? super Boolean, Unit> onCheckedChange,
            Function1<? super LockerSystemDomain, Unit> onDeleteClick) {
        // ItemDiffCallback lets ListAdapter compare the old and new lists when one is submitted
        // and update only the rows that changed.
        super(new ItemDiffCallback(1));
        // The unchecked casts drop the wildcards so the listeners can invoke the callbacks
        // directly. With erased generics, nothing is checked at run time here.
        this.onSelectClick = (Function1<LockerSystemDomain, Unit>) onSelectClick;
        this.onEditClick = (Function1<LockerSystemDomain, Unit>) onEditClick;
        this.onCheckedChange = (Function2<LockerSystemDomain, Boolean, Unit>) onCheckedChange;
        this.onDeleteClick = (Function1<LockerSystemDomain, Unit>) onDeleteClick;
    }

    /**
     * Changing this does not rebind rows by itself; rows already on screen keep the old value
     * until they are bound again.
     */
    public boolean removeEnabled;

    @Override
    public SystemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SystemItemBinding binding = (SystemItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_system, parent, false);
        return new SystemViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(SystemViewHolder holder, int position) {
        var system = getItem(position);
        holder.binding.setSystem(system);
        // The adapter does not override getItemViewType, whose default is 0, so this is true
        // exactly when removeEnabled is.
        holder.binding.setSelected(removeEnabled && holder.getItemViewType() == 0);
        holder.binding.selectButton.setSelected(system.isSelected());
        // New listeners are created on every bind, so a recycled holder reports the item it now
        // shows, not the one it showed before.
        holder.binding.selectButton.setOnClickListener(new SystemActionClickListener(system, this));
        holder.binding.editArea.setOnClickListener(new RemoveSystemClickListener(system, this));
        holder.binding.deleteLabel.setOnClickListener(new SystemActionClickListener(this, system));

        // Flushes the binding variables now, ahead of the manual visibility and tint changes
        // below, instead of at the next frame.
        holder.binding.executePendingBindings();

        // Example: with remove mode on and the system selected, both the select button and the
        // check box are hidden and the texts turn grey. With remove mode on and the system
        // unselected, only the check box shows. Outside remove mode the select button shows,
        // whatever the selection.
        if (system.isInRemoveMode() && system.isSelected()) {
            holder.binding.selectButton.setVisibility(View.GONE);
            holder.binding.checkBox.setVisibility(View.GONE);
            holder.setTintColor(R.color.lightGrey5);
        } else if (system.isInRemoveMode() && !system.isSelected()) {
            holder.binding.selectButton.setVisibility(View.GONE);
            holder.binding.checkBox.setVisibility(View.VISIBLE);
            holder.setTintColor(R.color.darkBlue);
        } else {
            holder.binding.selectButton.setVisibility(View.VISIBLE);
            holder.binding.checkBox.setVisibility(View.GONE);
            holder.setTintColor(R.color.darkBlue);
        }

        holder.binding.checkBox.setOnCheckedChangeListener(new SystemCheckedChangeListener(this, system));
    }

    public class SystemViewHolder extends RecyclerView.ViewHolder {

        public final SystemItemBinding binding;

        public SystemViewHolder(SystemItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Takes a color resource id, not a color int; it is resolved through the row's context.
         * Email and base URL get text and compound drawables tinted, nameText only its text.
         */
        public void setTintColor(int color) {
            binding.emailText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), color));

            for (Drawable drawable : binding.emailText.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    // mutate gives this view its own drawable state, so tinting here does not
                    // recolor other views that share the same drawable.
                    drawable = drawable.mutate();
                    if (drawable != null) drawable.setTint(ContextCompat.getColor(binding.getRoot().getContext(), color));
                }
            }

            binding.addressText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), color));
            for (Drawable drawable : binding.addressText.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable = drawable.mutate();
                    if (drawable != null) drawable.setTint(ContextCompat.getColor(binding.getRoot().getContext(), color));
                }
            }

            binding.nameText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), color));
        }
    }

}
