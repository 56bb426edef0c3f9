/*
 * Keeps a SingleTextBinding so a RecyclerView row reaches its views.
 */
package app.bookings2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SingleTextBinding

class BookingViewHolder constructor(
    val binding: SingleTextBinding,
) : RecyclerView.ViewHolder(binding.root)
