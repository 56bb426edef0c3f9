/*
 * Shows booking dates as two-line RecyclerView rows: the formatted date on top, and below it a
 * price summary built from the duration, the start and end times and timeUnit. While collapsed is
 * false, the row count is capped at maxVisibleItems. Assigning collapsed does not notify the
 * adapter, so the shown rows change only after a notify call.
 */
package app.booking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.formatTimeWithPeriod
import app.connectivity.PriceFormatter
import app.ui.binding.LinearTextPairBinding
import com.synolin.consumer.booking.model.SelectedAvailableDate

class BookingDateAdapter(val maxVisibleItems: Int, val timeUnit: String, dates: ArrayList<SelectedAvailableDate>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dates: List<SelectedAvailableDate> = dates

    var collapsed = false

    // while the flag is unset, at most maxVisibleItems rows are shown
    override fun getItemCount(): Int {
        return when {
            // With 8 dates and maxVisibleItems 3, three rows show until collapsed becomes true,
            // then all eight.
            !collapsed && dates.size > maxVisibleItems -> maxVisibleItems
            else -> dates.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LinearTextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BookingDateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BookingDateViewHolder
        val selectedDate = dates[position]

        viewHolder.binding.run {
            primaryTextView.text = selectedDate.formatDate()
            // A missing duration counts as 1.0, and missing times become empty strings, so a row
            // still binds when availableTime is null.
            secondaryTextView.text = PriceFormatter.formatSummary(selectedDate.duration ?: 1.0,
                selectedDate.availableTime?.startTime?.formatTimeWithPeriod() ?: "",
                selectedDate.availableTime?.endTime?.formatTimeWithPeriod() ?: "",
                timeUnit
            )
        }
    }

}
