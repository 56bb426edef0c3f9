package ui.payment.cards

import androidx.recyclerview.widget.RecyclerView
import app.ui.screens.FourTextBinding

/**
 * Uses rootLayout from the binding as the item view.
 */
class SingleCardViewHolder(val binding: FourTextBinding) : RecyclerView.ViewHolder(binding.rootLayout)
