package app.bookings2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TextCheckBoxBinding

class FutureBookingViewHolder(val binding: TextCheckBoxBinding, val timeZoneId: String?)
  : RecyclerView.ViewHolder(binding.root) {

  companion object {
    /**
     * Row view type. timeZoneId is the zone its visit times show in.
     */
    const val VIEW_TYPE = 0
  }
}
