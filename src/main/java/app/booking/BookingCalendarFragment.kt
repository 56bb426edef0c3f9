/*
 * A booking calendar screen base class wires booking data from a fragment-scoped view model, and a
 * duration selection from an activity-shared one, to overridable no-op hooks. Subclasses supply a
 * view binding and override the hooks to render dates, service providers, visit results and
 * progress. A tapped day is stored as pending and its availability (possibly filtered by discount)
 * is published to the shared model before the duration dialog opens. Static helpers mark the
 * calendar's selectable days and keep its selected-day list within the allowed count.
 */
package app.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.common.navigateWithOptions
import app.common.show
import app.common.valueOrDefault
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

/**
 * Subclasses pass their binding inflater through to the base fragment and get callbacks by
 * overriding the open hooks below.
 */
open class BookingCalendarFragment<VB : ViewBinding>(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseBindingFragment<VB>(bindingInflater) {

    /**
     * Scoped to this fragment, so each calendar screen gets its own booking state.
     */
    val bookingViewModel: BookingViewModel by viewModel()

    /**
     * Shared with the host activity, so the duration dialog and this screen see the same selected
     * date.
     */
    private val sharedViewModel: DurationViewModel by sharedViewModel()

    /**
     * Each hook is empty by default; only subclasses that override one react to that event.
     */
    open fun onAvailableDatesLoaded(dates: List<AvailableDate>) {}
    open fun onNoDates() {}
    open fun onSelectedDatesLoaded(dates: List<SelectedAvailableDate>) {}
    open fun onServiceProvidersLoaded(serviceProviders: List<ServiceProviderData>) {}
    open fun onVisitCreated(visitResponse: CreateVisitData) {}
    open fun onFlexiVisitCreated(visitResponse: CreateFlexiVisitData) {}
    open fun onProgressChanged(isProgress: Boolean) {}


    /**
     * Every observer uses the fragment as lifecycle owner, so callbacks stop when it is destroyed.
     */
    override fun initAdapters() {
        // Observe available dates
        bookingViewModel.availability.observe(this) { resource ->
            when (resource.state) {
                is ResourceState.Success -> resource.data?.let { dates ->
                    onAvailableDatesLoaded(dates)
                    if (dates.isEmpty()) {
                        // The dates hook runs first, and the form is then disabled when the
                        // successful result holds no dates.
                        formViewModel.formEnabled = false
                    }
                }
                is ResourceState.Failure ->
                    showSnackbar(resource.valueOrDefault(getString(R.string.error_api_general)))
                else -> {}
            }
        }

        // Observe selected dates
        bookingViewModel.selectedDates.observe(this) { selectedAvailableDatesList ->
            val sortedDates =
                selectedAvailableDatesList.sortedWith(SelectedDateComparator<SelectedAvailableDate>())
            // Subclasses always receive the selected dates in ascending date order.
            onSelectedDatesLoaded(sortedDates)
        }

        // Observe Create Visit state
        bookingViewModel.createVisitChannel.observe(this, Observer(VisitResultHandler(this as BookingCalendarFragment<ViewBinding>)))

        // Observe Create Flexi Visit state
        bookingViewModel.createFlexiVisitChannel.observe(this, Observer(FlexiVisitResultHandler(this as BookingCalendarFragment<ViewBinding>)))

        bookingViewModel.serviceProviders.observe(this) { resource ->
            when (resource.state) {
                is ResourceState.Success -> resource.data?.let { onServiceProvidersLoaded(it) }
                is ResourceState.Failure ->
                    showSnackbar(resource.valueOrDefault(getString(R.string.error_api_general)))
                else -> {}
            }
        }

        // Selected date by the user: the confirmed slot replaces the pending day's entry
        sharedViewModel.selectedDateState.observe(this, Observer(SelectedDatesUpdater(this as BookingCalendarFragment<ViewBinding>)))

        bookingViewModel.isProcessing.observe(this, Observer(LoadingStateHandler(this as BookingCalendarFragment<ViewBinding>)))

        bookingViewModel.connectivityState.state.observe(this, Observer { isLoading ->
            onProgressChanged(isLoading)
        })

    }

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_main)
    }

    override fun isFormEnabled() = false

    fun bindServiceProviders(
        view: ServiceProvidersView,
        list: List<ServiceProviderData>,
        count: Int,
        allowChange: Boolean
    ) {
        with(view) {
            setServiceProvidersNumber(count)
            setChangeButtonVisibility(
                allowChange && bookingViewModel.config.getRawString("booking_sp_count_change_enabled").toBoolean()
            )
            setServiceProvidersList(list)
            show()
        }
    }

    fun onDateSelected(calendarDay: CalendarDay) {
        // The tapped day is kept as pending until a duration is confirmed.
        bookingViewModel.pendingSelection = calendarDay
        // If no availability entry has this date, the shared selection becomes null.
        sharedViewModel.selectedDate = bookingViewModel.availability.value?.data
            ?.find { it.date == calendarDay.localDate }?.let { date ->
                if (bookingViewModel.discountAmount != null) {
                    // With a discount set to, say, 2, only durations whose duration equals 2 are
                    // kept for this date.
                    AvailableDate(date.durations.filter { it.duration == bookingViewModel.discountAmount }, date.date)
                } else {
                    date
                }
            }
        // Navigation comes after the shared date is written, so the value is already set when the
        // dialog opens.
        navigator.navController.navigateWithOptions(
            navigator.deepLink(R.string.durationDialogFragmentUri),
            null
        )

    }

    companion object {


        const val CLASS_INIT = 0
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
                // Dates are de-duplicated, so two entries for the same day yield one selectable
                // day.
                selectableCalendarDaysList = availableDatesList.map { it.date }.distinct()
            }
        }

        @JvmStatic
        fun updateCalendarDaySelection(view: MaticCalendarView, calendarDay: CalendarDay, isSelected: Boolean) {
            val localViewModel = view.viewModel
            val selectedDays = localViewModel.selectedDays

            when {
                // A day already selected is not added twice; deselecting removes it.
                isSelected && calendarDay !in selectedDays -> selectedDays.add(calendarDay)
                !isSelected -> selectedDays.remove(calendarDay)
            }
            // New days are appended, so trimming from the front drops the oldest: with a limit of
            // 2, selecting C onto [A, B] leaves [B, C].
            while (selectedDays.size > localViewModel.maxSelectableCount)
                selectedDays.removeAt(INITIAL_INDEX)

            // Mark every calendar day whose date is among the selected days
            localViewModel.calendarDays.value?.map { day ->
                day.isSelected = selectedDays.any { it.localDate == day.localDate }
            }
            localViewModel.applyWeekdaySelection(localViewModel.isColumnSelectable)
            localViewModel.updateMaxSelectableState()
            // A full refresh is needed because the items were mutated in place rather than
            // replaced.
            view.calendarDaysAdapter.notifyDataSetChanged()
        }
    }

}
