package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeRowBinding

/**
 * View holder for a row bound with [RelativeRowBinding]
 */
class ItemViewHolder(
    val binding: RelativeRowBinding
) : RecyclerView.ViewHolder(binding.rootView) {
    
    companion object {
        /**
         * The only row type; 0 matches the default getItemViewType value.
         */
        const val VIEW_TYPE_DEFAULT = 0
    }
}
