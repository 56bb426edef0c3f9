/*
 * Wraps one day cell's binding; VIEW_TYPE_DAY equals RecyclerView's default view type 0.
 */
package calendar

import androidx.recyclerview.widget.RecyclerView
import app.ui.rowviews.LinearRowBinding

class DayViewHolder(val binding: LinearRowBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE_DAY = 0
    }

}
