/*
 * Holds one history row's binding for the adapter, plus a view type constant of 0.
 */
package app.history

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MultiTextBinding

class HistoryBookingViewHolder(val binding: MultiTextBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val ITEM_TYPE = 0
    }
}
