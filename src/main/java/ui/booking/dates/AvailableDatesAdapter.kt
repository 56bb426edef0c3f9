/*
 * Shows bookable dates in one of two row layouts, chosen per row. A date with a time range gets a
 * stacked layout with the date and a summary line; a date without one gets the preselected layout,
 * which shows only the date. getItemViewType picks the type from availableTime, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it and sends taps to onDateClick.
 * availableDates is a public mutable list that the adapter does not watch, so whoever edits it
 * must also notify the adapter.
 */
package ui.booking.dates

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.formatTimeWithPeriod
import app.connectivity.PriceFormatter
import app.ui.binding.RelativeTextPairBinding
import app.ui.binding.StackedTextBinding
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.SelectedAvailableDate

class AvailableDatesAdapter(val timeUnit: String, val onDateClick: (SelectedAvailableDate) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var availableDates: MutableList<SelectedAvailableDate> = ArrayList()

    override fun getItemCount(): Int {
        return availableDates.count()
    }

    override fun getItemViewType(position: Int): Int {
        val availableDate = availableDates[position]
        // Dates without a chosen time are shown with the preselected layout (view type 1)
        return if (availableDate.availableTime == null) PreselectedDateViewHolder.preselectedViewType else SelectedDateViewHolder.selectedViewType
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's type came from getItemViewType for this position, so each cast below
        // matches the layout that was inflated.
        if (holder.itemViewType == SelectedDateViewHolder.selectedViewType) {
            val selectedHolder = holder as SelectedDateViewHolder
            val availableDate = availableDates[position]
            selectedHolder.binding.apply {
                primaryTextView.text = availableDate.formatDate()
                val startTime = availableDate.availableTime?.startTime?.formatTimeWithPeriod() ?: ""
                val endTime = availableDate.availableTime?.endTime?.formatTimeWithPeriod()?: ""
                // A missing duration counts as 1.0 unit in the summary, and a missing start or end
                // time becomes an empty string.
                val duration = availableDate.duration?: 1.0
                val summary = PriceFormatter.formatSummary(duration, startTime, endTime, timeUnit)
                secondaryTextView.text = summary
                // The listener is set again on every bind, so a recycled row reports its current
                // date.
                rootView.setOnClickListener {
                    onDateClick(availableDate)
                }
            }
        } else {
            val preselectedHolder = holder as PreselectedDateViewHolder
            val availableDate = availableDates[position]

            preselectedHolder.binding.apply {
                secondaryTextView.text = availableDate.formatDate()
                // In this layout only the primary text responds to taps, not the whole row.
                primaryTextView.setOnClickListener {
                    onDateClick(availableDate)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 0 gets the preselected layout, which matches the two values
        // getItemViewType returns.
        return when(viewType) {
            SelectedDateViewHolder.selectedViewType -> createSelectedHolder(parent)
            else -> createPreselectedHolder(parent)
        }
    }

    private fun createSelectedHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val dateView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_selected_date, parent,false)
        val binding = StackedTextBinding.bind(dateView)
        return SelectedDateViewHolder(binding)
    }

    private fun createPreselectedHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val dateView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_preselected_date, parent,false)
        val binding = RelativeTextPairBinding.bind(dateView)
        return PreselectedDateViewHolder(binding)
    }

}
