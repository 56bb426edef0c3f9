package ui.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailTextBinding

/** A view holder for a package list item */
class PackageViewHolder(val binding: DetailTextBinding, val context: Context) : RecyclerView.ViewHolder(binding.rootView) {
  companion object {
    /**
     * The adapter compares its mode against this value to pick the package layout.
     */
    const val VIEW_TYPE = 0
  }
}
