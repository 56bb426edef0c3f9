/*
 * Holds a FrameRowBinding so a header row can reach its views.
 */
package calendar

import androidx.recyclerview.widget.RecyclerView
import app.ui.rowviews.FrameRowBinding

class HeaderViewHolder(val binding: FrameRowBinding) : RecyclerView.ViewHolder(binding.root)
