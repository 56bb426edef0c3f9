/*
 * Holds a row's TwoTextBinding and passes its root layout to RecyclerView.
 */
package app.ui.accordion

import androidx.recyclerview.widget.RecyclerView
import app.ui.screens.TwoTextBinding

class AccordionSummaryViewHolder(
    val binding: TwoTextBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
