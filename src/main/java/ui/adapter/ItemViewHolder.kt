/*
 * Wraps a CheckableRowBinding whose root view becomes the RecyclerView item view, and VIEW_TYPE
 * tags this row kind.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableRowBinding

class ItemViewHolder(val binding: CheckableRowBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
