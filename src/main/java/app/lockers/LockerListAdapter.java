/*
 * RecyclerView adapter for Locker items that extends ListAdapter, with diffing done by
 * LockerDiffCallback. Each row inflates item_locker through data binding and binds the shared
 * action listener as viewModel and the item as locker. The buttons row is shown only for a
 * selected locker, and the checkbox is hooked to a LockerCheckedListener.
 */
package app.lockers;

import app.binding.LockerItemBinding;
import app.diff.LockerDiffCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.data.models.Locker;

/**
 * A raw ListAdapter is used; onBindViewHolder casts each item to Locker, so any other item type
 * throws ClassCastException.
 */
public final class LockerListAdapter extends ListAdapter {
    public final LockerActionListener actionListener;

    public static final class LockerViewHolder extends RecyclerView.ViewHolder {
        public final LockerItemBinding binding;

        public LockerViewHolder(LockerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public LockerListAdapter(LockerActionListener onItemActionListener) {
        super(new LockerDiffCallback());
        Intrinsics.checkNotNullParameter(onItemActionListener, "onItemActionListener");
        this.actionListener = onItemActionListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view itself.
        LockerItemBinding binding = (LockerItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_locker, parent, false);
        return new LockerViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LockerViewHolder viewHolder = (LockerViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Locker locker = (Locker) item;
        viewHolder.binding.setViewModel(actionListener);
        viewHolder.binding.setLocker(locker);
        // Show the action buttons only for the selected locker
        if (locker.isSelected && !(viewHolder.binding.buttonsLayout.getVisibility() == View.VISIBLE)) {
            viewHolder.binding.buttonsLayout.setVisibility(View.VISIBLE);
        } else if (!locker.isSelected && viewHolder.binding.buttonsLayout.getVisibility() == View.VISIBLE) {
            // Rows are recycled, so a row reused from a selected locker is hidden again here;
            // visibility is only set when it differs.
            viewHolder.binding.buttonsLayout.setVisibility(View.GONE);
        }
        // Each bind makes a new listener tied to this position's locker, so a recycled row does
        // not report the locker it showed before.
        viewHolder.binding.checkBox.setOnCheckedChangeListener(new LockerCheckedListener(actionListener, locker));
        // Applies the binding now rather than at the next frame, so the recycled row shows this
        // locker before layout.
        viewHolder.binding.executePendingBindings();
    }
}
