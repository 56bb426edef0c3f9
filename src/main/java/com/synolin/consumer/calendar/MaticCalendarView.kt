/*
 * Lays out a calendar as a row of weekday headers above a grid with one column per weekday, both
 * fed from an injected CalendarViewModel. The view model holds the state: the selectable and
 * selected days, the selection cap and the column-selection flag. The public properties here read
 * or write that state directly. While a lifecycle owner is attached, two live values drive the
 * title and days-left updaters.
 */
package com.synolin.consumer.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar2.CalendarDay
import app.ui.content.ContentAdapter
import app.ui.rowviews.ConstraintListBinding
import calendar.CalendarAdapter
import calendar.view.CalendarDaysLeftUpdater
import calendar.view.CalendarViewModel
import calendar.view.MaticCalendarViewState
import calendar.view.SelectedMonthsTitleUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import ui.viewstate.LifecycleViewModelLayout

class MaticCalendarView(
        context: Context,
        attrs: AttributeSet
) : LifecycleViewModelLayout<MaticCalendarViewState, CalendarViewModel>(context, attrs), KoinComponent {

    override val viewModel: CalendarViewModel by inject()

    /**
     * Inflated straight into this layout, so the two lists become its children. It is built before
     * init, which uses it.
     */
    val binding: ConstraintListBinding = ConstraintListBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
    )

    lateinit var calendarDaysAdapter: CalendarAdapter

    var maxSelectableDaysCount: Int
        get() {
            return viewModel.maxSelectableCount
        }
        set(value) {
            // Writing the cap also refreshes the view model's max-selectable state, so a new limit
            // applies at once.
            viewModel.maxSelectableCount = value
            viewModel.updateMaxSelectableState()
        }

    var selectableCalendarDaysList: List<LocalDate>
        get() = viewModel.selectableDays
        set(value) {
            // Duplicates are dropped first: for example, [a, a, b] becomes [a, b]. Any earlier
            // selection is then cleared, and the grid's days are rebuilt from the new list.
            val selectableWeekDays = value.distinct()

            with(viewModel) {
                this.selectableDays = selectableWeekDays
                this.selectedDays.clear()

                populateCalendarDays(selectableWeekDays)
            }
        }

    // The setter only forwards to the days adapter; the stored default is kept
    var calendarDayClickAction: (CalendarDay) -> Unit = {}
        set(value) {
            calendarDaysAdapter.dayClickListener = value
        }

    init {
        binding.secondList.apply {

            isNestedScrollingEnabled = false

            val layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
            )

            // The header labels are the view model's weekdays in short standalone form for its
            // current locale, shown in one horizontal row.
            val headersAdapter = ContentAdapter(
                    items = viewModel.weekDays.map { day ->

                        day.getDisplayName(TextStyle.SHORT_STANDALONE, viewModel.currentLocale())

                    },

                    viewType = 2

            )

            setHasFixedSize(true)

            this.layoutManager = layoutManager

            adapter = headersAdapter
        }

        binding.firstList.apply {
            isNestedScrollingEnabled = false

            // The grid column count and the adapter's days per row both come from weekDaysCount,
            // so adapter rows line up with grid rows and with the header columns.
            val layoutManager = GridLayoutManager(
                    context,
                    viewModel.weekDaysCount
            )

            calendarDaysAdapter = CalendarAdapter(

                    daysPerRow = viewModel.weekDaysCount

            )

            setHasFixedSize(true)

            this.layoutManager = layoutManager

            this.adapter = calendarDaysAdapter
        }
    }

    fun setColumnSelectable(isColumnSelectable: Boolean) {
        viewModel.isColumnSelectable = isColumnSelectable

        viewModel.applyWeekdaySelection(isColumnSelectable)

        // A full refresh redraws every cell after the selection has been reapplied across the
        // weekdays.
        calendarDaysAdapter.notifyDataSetChanged()
    }

    override fun detachLifecycle(owner: LifecycleOwner) {
        with(viewModel) {
            // Removes every observer this owner has on both live values, matching the two that
            // attachLifecycle sets.
            calendarDays.removeObservers(owner)

            maxSelectableDays.removeObservers(owner)
        }
    }

    override fun attachLifecycle(owner: LifecycleOwner) {
        with(viewModel) {
            calendarDays.observe(owner, SelectedMonthsTitleUpdater(calendarView = this@MaticCalendarView))
            maxSelectableDays.observe(owner, CalendarDaysLeftUpdater(calendarView = this@MaticCalendarView))
        }
    }

}
