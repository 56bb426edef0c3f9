/*
 * Binds CalendarDay items into recycled grid cells. Every bind sets the text, click handling, day
 * and column colors and bottom padding, so no state carries over from a day shown earlier in the
 * same view.
 */
package calendar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synolin.consumer.R

import app.ui.rowviews.LinearRowBinding
import app.calendar2.CalendarDay

import app.common.setBackgroundColorRes
import app.common.setPaddingPx
import app.common.setTextColorRes

class CalendarAdapter(val daysPerRow: Int) : RecyclerView.Adapter<DayViewHolder>() {

    /**
     * Replacing this list does not redraw rows by itself; RecyclerView rebinds only after one of
     * the adapter's notify calls.
     */
    var days = emptyList<CalendarDay>()
    var dayClickListener: (CalendarDay) -> Unit = { }

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = LinearRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // True for the final daysPerRow positions: with 35 days and 7 per row, positions 28 to 34
        // get the extra bottom padding.
        val isInLastRow = position >= (days.size - daysPerRow)
        val day = days[position]
        // Copied at bind time, so a later reassignment of dayClickListener reaches only rows bound
        // after it.
        val listener = dayClickListener

        holder.run {
            binding.itemDayTextView.text = day.localDate.dayOfMonth.toString()
            // Non-selectable days clear the listener, so a recycled view does not keep a click
            // handler from a day bound earlier.
            if (day.isSelectable)
                binding.itemDayViewGroup.setOnClickListener { listener(day) }
            else
                binding.itemDayViewGroup.setOnClickListener(null)

            binding.apply {
                // Style day view
                when {
                    // isSelected is checked first, so a selected day gets the highlighted style
                    // even when it is not selectable.
                    day.isSelected -> {
                        itemDayViewGroup.setBackgroundColorRes(R.color.primaryGradientEnd)
                        itemDayTextView.setTextColorRes(R.color.white)
                    }

                    day.isSelectable -> {
                        itemDayViewGroup.setBackgroundColor(Color.TRANSPARENT)
                        itemDayTextView.setTextColorRes(R.color.primaryText)
                    }

                    else -> {
                        itemDayViewGroup.setBackgroundColor(Color.TRANSPARENT)
                        itemDayTextView.setTextColorRes(R.color.secondaryLightText)
                    }
                }

                // Style column
                if (day.isColumnSelected)
                    itemColumnViewGroup.setBackgroundColorRes(R.color.helpViewBackground)
                else
                    itemColumnViewGroup.setBackgroundColorRes(R.color.white)

                // Apply distance from last row
                if (isInLastRow)
                    root.setPaddingPx(bottom = R.dimen.padding_xlarge)
                else
                    root.setPaddingPx(bottom = R.dimen.padding_zero)
            }
        }
    }

}
