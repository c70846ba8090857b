package cleaning

import androidx.recyclerview.widget.RecyclerView
import app.binding.CleaningLockerBinding

/** Holds one item_cleaning_locker row. */
class CleaningLockerViewHolder(val binding: CleaningLockerBinding) : RecyclerView.ViewHolder(binding.root)
