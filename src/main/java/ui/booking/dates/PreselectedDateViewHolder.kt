/*
 * Holds the binding for a date row that has no time chosen; its view type is 1.
 */
package ui.booking.dates

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeTextPairBinding

class PreselectedDateViewHolder(val binding: RelativeTextPairBinding)
    : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        const val preselectedViewType = 1
    }
}
