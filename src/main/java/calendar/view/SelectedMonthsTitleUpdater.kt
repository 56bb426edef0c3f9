package calendar.view

import au.c_2
import au.l_2
import app.calendar2.CalendarDay
import com.synolin.consumer.calendar.MaticCalendarView
import cu.a_2
import yt.e
import yt.h_2

/**
 * Observes the day list: refreshes the adapter with it, then writes the month names of its
 * selectable days to the footer.
 */
internal class SelectedMonthsTitleUpdater(private val calendarView: MaticCalendarView) : Function1<List<CalendarDay>, Unit> {

    override fun invoke(calendarDaysList: List<CalendarDay>) {
        val monthTextStyle = l_2.FULL_STANDALONE
        calendarView.calendarDaysAdapter.days = calendarDaysList
        calendarView.calendarDaysAdapter.notifyDataSetChanged()
        val binding = calendarView.binding
        val viewModel = calendarView.viewModel
        val monthsTitle = calendarDaysList.filter { it.isSelectable }
        // With no selectable day, the footer shows the month of the clock's current date instead.
        val footerText = if (monthsTitle.isEmpty()) {
            val now = h_2.w(e.M(viewModel.clock.value).b.toInt())
            val locale = viewModel.currentLocale()
            val fr = c_2()
            fr.h(a_2.MONTH_OF_YEAR, monthTextStyle)
            fr.q(locale).a(now)
        } else {
            // An insertion-ordered set keeps each month name once, in list order, so days spanning
            // two months give two names joined by "/".
            val result = LinkedHashSet<String>()
            for (calendarDay in monthsTitle) {
                val now = h_2.w(calendarDay.localDate.b.toInt())
                val locale = viewModel.currentLocale()
                val fr = c_2()
                fr.h(a_2.MONTH_OF_YEAR, monthTextStyle)
                result.add(fr.q(locale).a(now))
            }
            result.joinToString("/")
        }
        binding.footerView.text = footerText
    }
}
