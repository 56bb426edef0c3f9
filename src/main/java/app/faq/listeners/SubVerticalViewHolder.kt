/*
 * Holds the inflated IconRowBinding of one sub-vertical row so the adapter can reach its views.
 */
package app.faq.listeners

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBinding

class SubVerticalViewHolder(val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
