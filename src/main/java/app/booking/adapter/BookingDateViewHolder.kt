/*
 * Holds the inflated text-pair binding so BookingDateAdapter can fill its two text views.
 */
package app.booking.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearTextPairBinding

internal class BookingDateViewHolder(val binding: LinearTextPairBinding) : RecyclerView.ViewHolder(binding.rootView)
