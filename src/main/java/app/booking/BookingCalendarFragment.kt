package app.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.common.errorMessageOr
import app.common.navigateWithOptions
import app.common.show
import app.calendar2.CalendarDay
import app.ui.base.BaseBindingFragment
import app.ui.base.ResourceState
import app.ui.listeners.DurationViewModel
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.AvailableDate
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.booking.sp.ServiceProvidersView
import com.synolin.consumer.calendar.MaticCalendarView
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BookingCalendarFragment<VB : ViewBinding>(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseBindingFragment<VB>(bindingInflater) {

    val viewModel: BookingViewModel by viewModel()

    /**
     * Scoped to the host activity, so other fragments there see the same selected date.
     */
    private val sharedViewModel: DurationViewModel by sharedViewModel()

    open fun onAvailableDatesLoaded(dates: List<AvailableDate>) {}
    open fun onNoDates() {}
    open fun onSelectedDatesLoaded(dates: List<SelectedAvailableDate>) {}
    open fun onServiceProvidersLoaded(serviceProviders: List<ServiceProviderData>) {}
    open fun onVisitCreated(visitResponse: CreateVisitData) {}
    open fun onFlexiVisitCreated(visitResponse: CreateFlexiVisitData) {}
    open fun onProgressChanged(isProgress: Boolean) {}


    override fun initAdapters() {
        // Observe available dates
        viewModel.availability.observe(this) { resource ->
            when (resource.state) {
                is ResourceState.Success -> resource.data?.let { dates ->
                    onAvailableDatesLoaded(dates)
                    // Empty results disable the form, and nothing here enables it again when dates
                    // arrive later.
                    if (dates.isEmpty()) {
                        formViewModel.isEnabled.value = false
                    }
                }
                is ResourceState.Error ->
                    showError(resource.errorMessageOr(getString(R.string.error_api_general)))
            }
        }

        // Observe selected dates
        viewModel.selectedDates.observe(this) { selectedAvailableDatesList ->
            val sortedDates =
                selectedAvailableDatesList.sortedWith(SelectedDateComparator<SelectedAvailableDate>())
            // Subclasses always receive the selected dates in ascending date order.
            onSelectedDatesLoaded(sortedDates)
        }

        // Observe Create Visit state
        viewModel.createVisitChannel.observe(this) { createVisitData ->
            onVisitCreated(createVisitData)
        }

        // Observe Create Flexi Visit state
        viewModel.createFlexiVisitChannel.observe(this) { createVisitData ->
            onFlexiVisitCreated(createVisitData)
        }

        viewModel.serviceProviders.observe(this) { resource ->
            when (resource.state) {
                is ResourceState.Success -> resource.data?.let { onServiceProvidersLoaded(it) }
                is ResourceState.Error ->
                    showError(resource.errorMessageOr(getString(R.string.error_api_general)))
            }
        }

        // Selected date by the user
        sharedViewModel.selectedDateState.observe(this) {
            when (it) {
                is ResourceState.Success -> {
                    val discount = viewModel.discountAmount
                    // Applies the same discount filter as onDateSelected, keeping only durations
                    // equal to the discount.
                    if (discount != null) {
                        viewModel.selectedDate = sharedViewModel.selectedDate
                            ?.let {
                                AvailableDate(
                                    it.durations.filter { it.duration == discount },
                                    it.date
                                )
                            }
                    } else {
                        viewModel.selectedDate = sharedViewModel.selectedDate
                    }
                    // The calendar selection is applied only after the shared state reports
                    // Success. Clearing pendingSelection keeps a repeated Success from selecting
                    // the day again.
                    viewModel.pendingSelection?.run {
                        // Add the selected day to the calendar UI
                        viewModel.isLimitToMaxPermitted = true
                        onDateSelected(this)
                        viewModel.pendingSelection = null
                    }
                }

            }
        }

        viewModel.loadingState.observe(this) {
            onProgressChanged(it)
        }

        // Both loading sources drive the same callback, so the last emission decides the progress
        // state.
        viewModel.sessionState.loadingFlag.observe(this, Observer { isLoading ->
            onProgressChanged(isLoading)
        })

    }

    override fun applyBackground() {
        setScreenBackground(R.drawable.background_gradient_main)
    }

    override val isFormEnabled: Boolean
        get() = false

    fun bindServiceProviders(
        view: ServiceProvidersView,
        list: List<ServiceProviderData>,
        count: Int,
        allowChange: Boolean
    ) {
        with(view) {
            setServiceProvidersNumber(count)
            setChangeButtonVisibility(
                allowChange && viewModel.config.getValue("booking_sp_count_change_enabled").toBoolean()
            )
            setServiceProvidersList(list)
            show()
        }
    }

    fun onDateSelected(calendarDay: CalendarDay) {
        // Held until the shared view model reports a successful choice in the selectedDateState
        // observer.
        viewModel.pendingSelection = calendarDay
        // Null when the day is not among the loaded available dates. With a discount, only
        // durations equal to the discount amount are kept.
        sharedViewModel.selectedDate = viewModel.availability.value?.data
            ?.find { it.date == calendarDay.localDate }?.let { date ->
                if (viewModel.discountAmount != null) {
                    AvailableDate(date.durations.filter { it.duration == viewModel.discountAmount }, date.date)
                } else {
                    date
                }
            }
        viewDirections.navController.navigateWithOptions(
            viewDirections.uri(R.string.durationDialogFragmentUri),
            null
        )

    }

    companion object {

        const val INITIAL_INDEX = 0

        @JvmStatic
        fun bindCalendarDays(
            calendarView: MaticCalendarView,
            availableDatesList: List<AvailableDate>,
            divider: Space?
        ) {
            with(calendarView) {
                show()
                divider?.show()
                // distinct removes repeated dates, so each day is passed once.
                setSelectableCalendarDaysList(availableDatesList.map { it.date }.distinct())
            }
        }

        @JvmStatic
        fun updateCalendarDaySelection(view: MaticCalendarView, calendarDay: CalendarDay, isSelected: Boolean) {
            val localViewModel = view.viewModel
            val selectedDays = localViewModel.selectedDays

            when {
                // An already selected day is not added again, so the list holds no duplicates.
                // Deselecting a day that is not in the list changes nothing.
                isSelected && calendarDay !in selectedDays -> selectedDays.add(calendarDay)
                !isSelected -> selectedDays.remove(calendarDay)
            }
            // Trims from the front, so the earliest added days go first. With a maximum of 3 and
            // four days held, the first day is dropped.
            while (selectedDays.size > localViewModel.maxSelectableCount)
                selectedDays.removeAt(INITIAL_INDEX)

            // Mark every calendar day whose date is among the selected days
            localViewModel.calendarDays.value?.map { day ->
                day.isSelected = selectedDays.any { it.localDate == day.localDate }
            }
            localViewModel.applyWeekdaySelection(localViewModel.isColumnSelectable)
            localViewModel.updateMaxSelectableState()
            // The whole list is redrawn because any day's selection may have changed.
            view.calendarDaysAdapter.notifyDataSetChanged()
        }
    }

}
