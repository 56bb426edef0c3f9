/*
 * Holds the tutorial row binding, with rootLayout as item view.
 */
package app.ui.content

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding

class TutorialViewHolder(val binding: ListItemBinding):
    RecyclerView.ViewHolder(binding.rootLayout)
