package calendar.view

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.calendar2.CalendarDay
import com.synolin.consumer.domain.model.settings.UserLanguage
import ui.viewstate.ViewModelContract
import yt.b_2
import yt.e
import java.util.Locale

@Suppress("MayBeConstant")
internal class CalendarViewModel : BaseViewModel(), ViewModelContract<MaticCalendarViewState> {

    val calendarDays = MutableLiveData<List<CalendarDay>>() // all days shown in the calendar
    val maxSelectableDays = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * The week starts on Saturday, and today's index in this list is how many earlier days precede
     * it.
     */
    val weekDays = listOf(b_2.SATURDAY, b_2.SUNDAY, b_2.MONDAY, b_2.TUESDAY, b_2.WEDNESDAY, b_2.THURSDAY, b_2.FRIDAY)
    val weekDaysCount = weekDays.count()
    /**
     * Falls back to two weeks, 14 days, when the config value is missing or not an integer.
     */
    val totalDaysCount = weekDaysCount * (getConfig().b("availability_weeks_count").toIntOrNull() ?: 2)

    var selectableDays = emptyList<e>()
    var maxSelectableCount = 1
    var isColumnSelectable = false
    var selectedDays = mutableListOf<CalendarDay>()

    init {
        // Runs before any state is restored, so selectableDays is still empty and no day is
        // selectable yet.
        populateCalendarDays(selectableDays)
    }

    override fun restoreState(state: MaticCalendarViewState?) {
        state?.selectableCalendarDaysList?.let { selectableDays = it }
        state?.maxSelectableDaysCount?.let {
            maxSelectableCount = it
            updateMaxSelectableState()
        }
        state?.selectedCalendarDaysList?.let { selectedDays = it.toMutableList() }
        state?.isColumnSelectable?.let { isColumnSelectable = it }
        // The saved grid is restored as it was, not rebuilt from the clock.
        calendarDays.value = state?.allCalendarDaysList ?: emptyList()
        updateMaxSelectableState()
    }

    override fun getState() = MaticCalendarViewState(selectableDays, maxSelectableCount, selectedDays, isColumnSelectable, calendarDays.value)

    fun buildCalendarDay(calendarDaysList: List<e>, localDate: e): CalendarDay {
        val isSelectable = calendarDaysList.contains(localDate)
        val isSelected = isSelectable && selectedDays.map { it.localDate }.contains(localDate)
        return CalendarDay(localDate, isSelectable, isSelected, isColumnSelected = isSelected && isColumnSelectable)
    }

    /**
     * Only Arabic is taken from the app language; every other language formats as English.
     */
    fun currentLocale(): Locale {
        return if (appState.value.getLanguageCode() == UserLanguage.AR.getLanguageCode()) {
            Locale(appState.value.getLanguageCode())
        } else {
            Locale(UserLanguage.EN.getLanguageCode())
        }
    }

    fun populateCalendarDays(calendarDaysList: List<e>) {
        val days = mutableListOf<CalendarDay>()
        val baseDate = e.M(clock.value)
        // earlier days of the current week, then today, then the following days up to the total count
        (weekDays.indexOf(baseDate.H()) downTo 1).forEach {
            days.add(buildCalendarDay(calendarDaysList, baseDate.L(it.toLong())))
        }
        days.add(buildCalendarDay(calendarDaysList, baseDate))
        (1..(totalDaysCount - days.count())).forEach {
            days.add(buildCalendarDay(calendarDaysList, baseDate.S(it.toLong())))
        }
        calendarDays.value = days
        updateMaxSelectableState()
    }

    fun updateMaxSelectableState() {
        // Example: a maximum of 3 with 1 selected gives (2, true); the count goes below zero if
        // more days are selected than allowed.
        maxSelectableDays.value = maxSelectableCount - selectedDays.count() to (maxSelectableCount > 1)
    }

    /**
     * Marks every day sharing a weekday with any selected day and clears all others whatever
     * shouldSelect is; days change in place, so calendarDays observers are not notified.
     */
    fun applyWeekdaySelection(shouldSelect: Boolean) {
        val selectedWeekdays = selectedDays.map { it.localDate.H() }
        calendarDays.value?.forEach {
            it.isColumnSelected = if (selectedWeekdays.contains(it.localDate.H())) shouldSelect else false
        }
    }
}
