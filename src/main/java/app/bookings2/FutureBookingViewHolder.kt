package app.bookings2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TextCheckBoxBinding

class FutureBookingViewHolder(val binding: TextCheckBoxBinding, val bookingId: String)
  : RecyclerView.ViewHolder(binding.root) {

  companion object {
    /**
     * Row view type. bookingId ties each holder to its booking.
     */
    const val VIEW_TYPE = 0
  }
}
