package ui.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SevenTextBinding

/** A view holder that keeps a [SevenTextBinding] together with its context */
class GenericItemViewHolder(val binding: SevenTextBinding, val context: Context) : RecyclerView.ViewHolder(binding.rootView) {
  companion object {
    /**
     * Holds the same value, zero, as PackageViewHolder.VIEW_TYPE.
     */
    const val VIEW_TYPE = 0
  }
}
