/*
 * Holds the binding for a date row that has a time chosen; its view type is 0.
 */
package ui.booking.dates

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StackedTextBinding

class SelectedDateViewHolder(val binding: StackedTextBinding)
    : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        const val selectedViewType = 0
    }
}
