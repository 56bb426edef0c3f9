/*
 * Builds the day grid, starting on the current week's Saturday, from the injected clock, and
 * tracks which days are selectable and which are selected. It publishes the grid through
 * calendarDays and a (remaining count, multi-select) pair through maxSelectableDays.
 * populateCalendarDays builds each day with buildCalendarDay, which reads selectedDays and
 * isColumnSelectable. Those fields should therefore be set before a rebuild. restoreState takes
 * the saved grid as-is rather than rebuilding it. Every path that changes the grid or the
 * selection limit ends by recomputing the remaining count.
 */
package calendar.view

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.calendar2.CalendarDay
import com.synolin.consumer.domain.model.settings.UserLanguage
import org.koin.core.component.inject
import org.threeten.bp.Clock
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import ui.viewstate.ViewModelContract
import java.util.Locale

@Suppress("MayBeConstant")
class CalendarViewModel : BaseViewModel(), ViewModelContract<MaticCalendarViewState> {

    val calendarDays = MutableLiveData<List<CalendarDay>>() // all days shown in the calendar
    val maxSelectableDays = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * The list starts on Saturday, so the index of today's weekday equals the number of earlier
     * days of this week shown before today.
     */
    val weekDays = listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY)
    val weekDaysCount = weekDays.count()
    /**
     * The config value counts weeks, and a missing or non-numeric value falls back to 2, giving 7
     * × 2 = 14 days.
     */
    val totalDaysCount = weekDaysCount * (config.getRawString("availability_weeks_count").toIntOrNull() ?: 2)

    /** The app's clock (a Koin single), read lazily as clock.value. */
    val clock = inject<Clock>()

    var selectableDays = emptyList<LocalDate>()
    var maxSelectableCount = 1
    var isColumnSelectable = false
    var selectedDays = mutableListOf<CalendarDay>()

    init {
        // At construction selectableDays is still empty, so every day in this first grid is built
        // non-selectable and unselected.
        populateCalendarDays(selectableDays)
    }

    override fun restoreState(state: MaticCalendarViewState) {
        state?.selectableCalendarDaysList?.let { selectableDays = it }
        state?.maxSelectableDaysCount?.let {
            maxSelectableCount = it
            updateMaxSelectableState()
        }
        state?.selectedCalendarDaysList?.let { selectedDays = it.toMutableList() }
        state?.isColumnSelectable?.let { isColumnSelectable = it }
        // A null saved grid leaves an empty list instead of rebuilding days from the clock.
        calendarDays.value = state?.allCalendarDaysList ?: emptyList()
        updateMaxSelectableState()
    }

    override val state get() = MaticCalendarViewState(selectableDays, maxSelectableCount, selectedDays, isColumnSelectable, calendarDays.value)

    fun buildCalendarDay(calendarDaysList: List<LocalDate>, localDate: LocalDate): CalendarDay {
        val isSelectable = calendarDaysList.contains(localDate)
        // A day counts as selected only when it is also selectable, matched by date rather than by
        // CalendarDay identity.
        val isSelected = isSelectable && selectedDays.map { it.localDate }.contains(localDate)
        return CalendarDay(localDate, isSelectable, isSelected, isColumnSelected = isSelected && isColumnSelectable)
    }

    fun currentLocale(): Locale {
        // Arabic keeps its own language code, and every other language falls back to English.
        return if (localeHelper.getLanguageCode() == UserLanguage.AR.languageCode) {
            Locale(localeHelper.getLanguageCode())
        } else {
            Locale(UserLanguage.EN.languageCode)
        }
    }

    fun populateCalendarDays(calendarDaysList: List<LocalDate>) {
        val days = mutableListOf<CalendarDay>()
        val baseDate = LocalDate.now(clock.value)
        // earlier days of the current week, then today, then the following days up to the total count
        (weekDays.indexOf(baseDate.dayOfWeek) downTo 1).forEach {
            days.add(buildCalendarDay(calendarDaysList, baseDate.minusDays(it.toLong())))
        }
        days.add(buildCalendarDay(calendarDaysList, baseDate))
        (1..(totalDaysCount - days.count())).forEach {
            days.add(buildCalendarDay(calendarDaysList, baseDate.plusDays(it.toLong())))
        }
        calendarDays.value = days
        updateMaxSelectableState()
    }

    fun updateMaxSelectableState() {
        // With a maximum of 3 and 1 selected this gives (2, true). The count goes negative if more
        // are selected than allowed, and the flag is true only when more than one day may be
        // picked.
        maxSelectableDays.value = maxSelectableCount - selectedDays.count() to (maxSelectableCount > 1)
    }

    fun applyWeekdaySelection(shouldSelect: Boolean) {
        val selectedWeekdays = selectedDays.map { it.localDate.dayOfWeek }
        calendarDays.value?.forEach {
            // This mutates the existing CalendarDay objects without reassigning
            // calendarDays.value. Days sharing a weekday with any selected day get shouldSelect,
            // and all others are cleared.
            it.isColumnSelected = if (selectedWeekdays.contains(it.localDate.dayOfWeek)) shouldSelect else false
        }
    }
}
