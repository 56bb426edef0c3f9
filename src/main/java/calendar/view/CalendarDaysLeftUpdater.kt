/*
 * Shows either a remaining-days count or a full indicator from a (remaining count, selection
 * enabled) pair. The two visibility conditions exclude each other, so at most one of the two views
 * is requested visible.
 */
package calendar.view

import com.synolin.consumer.R
import com.synolin.consumer.calendar.MaticCalendarView
import app.common.getQuantityText
import app.common.setVisibleIf

internal class CalendarDaysLeftUpdater(private val calendarView: MaticCalendarView) : Function1<Pair<Int, Boolean>, Unit> {

    override fun invoke(maxSelectable: Pair<Int, Boolean>) {
        val maxSelectableDaysLeftCount = maxSelectable.first
        val isSelectable = maxSelectable.second
        val binding = calendarView.binding
        binding.calendarDaysLeftTextView.also {
            it.setVisibleIf(isSelectable && maxSelectableDaysLeftCount > 0)
            // The text is set even when the view is hidden, so a zero or negative count still goes
            // through the plural lookup.
            it.text = calendarView.context.getQuantityText(maxSelectableDaysLeftCount, R.plurals.calendar_days_left_plural)
        }
        // With selection on, a count of zero or less takes this branch: for example, a maximum of
        // 3 with 3 days already picked.
        binding.calendarDaysFullImageView.setVisibleIf(isSelectable && maxSelectableDaysLeftCount <= 0)
    }
}
