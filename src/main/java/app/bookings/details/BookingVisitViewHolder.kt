package app.bookings.details

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TwoTextBinding

/**
 * View holder wrapping a [TwoTextBinding].
 */
class BookingVisitViewHolder(val binding: TwoTextBinding) :
    RecyclerView.ViewHolder(
        binding.root,
    )
