/*
 * Declares a view holder that exposes a text-pair binding for booking rows.
 */
package app.bookings

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TextPairBinding

class BookingViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root)
