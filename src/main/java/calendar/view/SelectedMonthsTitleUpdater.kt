/*
 * Reacts to a new day list by handing it to the adapter and then writing a footer of month names.
 * The footer holds the distinct months of the selectable days, joined with "/". When no day is
 * selectable, it holds the current month from the view model's clock. Month names use the view
 * model's locale in standalone full form.
 */
package calendar.view

import app.calendar2.CalendarDay
import com.synolin.consumer.calendar.MaticCalendarView
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField

internal class SelectedMonthsTitleUpdater(private val calendarView: MaticCalendarView) : Function1<List<CalendarDay>, Unit> {

    override fun invoke(calendarDaysList: List<CalendarDay>) {
        val monthTextStyle = TextStyle.FULL_STANDALONE
        calendarView.calendarDaysAdapter.days = calendarDaysList
        // The whole list is replaced and redrawn, not diffed.
        calendarView.calendarDaysAdapter.notifyDataSetChanged()
        val binding = calendarView.binding
        val viewModel = calendarView.viewModel
        val monthsTitle = calendarDaysList.filter { it.isSelectable }
        val footerText = if (monthsTitle.isEmpty()) {
            val now = Month.of(LocalDate.now(viewModel.clock.value).monthValue)
            val locale = viewModel.currentLocale()
            val fr = DateTimeFormatterBuilder()
            fr.appendText(ChronoField.MONTH_OF_YEAR, monthTextStyle)
            fr.toFormatter(locale).format(now)
        } else {
            // LinkedHashSet drops repeats and keeps first-seen order: selectable days spanning
            // March and April give "March/April" in English.
            val result = LinkedHashSet<String>()
            for (calendarDay in monthsTitle) {
                val now = Month.of(calendarDay.localDate.monthValue)
                val locale = viewModel.currentLocale()
                val fr = DateTimeFormatterBuilder()
                fr.appendText(ChronoField.MONTH_OF_YEAR, monthTextStyle)
                result.add(fr.toFormatter(locale).format(now))
            }
            result.joinToString("/")
        }
        binding.footerView.text = footerText
    }
}
