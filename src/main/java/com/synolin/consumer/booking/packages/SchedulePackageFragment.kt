/*
 * Shows a package's details and cost summary, lets the user pick visit dates, and turns the picks
 * into a package-visit request before opening checkout. onViewCreated syncs
 * SchedulePackageViewModel with the navigation args and sets up either the flexi layout or the
 * regular one, which has a calendar and a selected-dates list. The overridden load callbacks keep
 * the view model's dateOptions, pendingItems and selectedDates in step with the adapter and
 * calendar. The checkout button and onNoDates both call submitCreateVisit, and onVisitCreated then
 * builds the checkout summary and navigates. selectedDatesAdapter is assigned only in the
 * regular-package branch of onViewCreated.
 */
package com.synolin.consumer.booking.packages

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ui.booking.dates.AvailableDatesAdapter
import app.booking.BookingCalendarFragment
import app.calendar2.CalendarDay
import com.synolin.consumer.R
import com.synolin.consumer.R.id as ViewIds
import app.ui.binding.CheckoutSummaryBinding
import com.synolin.consumer.booking.databinding.FragmentSchedulePackageBinding
import com.synolin.consumer.booking.model.AvailableDate
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import com.synolin.consumer.domain.model.booking.TimeSlotBody
import app.common.getHoursText
import app.common.getLocalizedText
import app.common.getQuantityText
import app.common.hide
import app.common.setMargins
import app.common.setVisible
import app.common.setVisibleIf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.format.DateTimeFormatter
import app.observers.ActionSchedulePackageFragmentToBookingCheckoutFragment
import app.observers.AvailableDatesRefreshHandler
import app.observers.ProvidersChangedHandler
import app.observers.SelectedDateHandler
import app.observers.SchedulePackageFragmentArgs
import app.observers.SchedulePackageViewModel
import app.connectivity.PriceFormatter

/**
 * The binding is inflated by the base calendar fragment, which also drives the overridden
 * lifecycle and data callbacks below.
 */
class SchedulePackageFragment :
    BookingCalendarFragment<FragmentSchedulePackageBinding>(FragmentSchedulePackageBinding::inflate) {

    val args: SchedulePackageFragmentArgs by navArgs()
    val viewModel: SchedulePackageViewModel by viewModel()

    override val isProgressVisible = true

    /**
     * This getter reads binding on every access, so it is only usable while the view exists.
     */
    private val viewCostSummaryBinding: CheckoutSummaryBinding
        get() = binding.costSummaryView

    /**
     * This is assigned only in the non-flexi branch of onViewCreated, and any earlier access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedDatesAdapter: AvailableDatesAdapter

    override fun initArguments() {
        val details = args.packageDetails
        binding.schedulePackageTitleTextView.text = details.name
        binding.schedulePackageDescriptionTextView.text = details.caption
        binding.hoursNumberTextView.text = context?.getHoursText(
            details.visitDuration ?: 0.0
        )
        // This shows visits per provider, so 12 occurrences shared by 2 providers is shown as 6.
        binding.visitsNumberTextView.text = context?.getQuantityText(
            details.occurrences / details.spsCount,
            R.plurals.package_visits_plural,
        )
        binding.visitsPerWeekNumberTextView.text = context?.getQuantityText(
            details.daysPerWeek ?: 0,
            R.plurals.package_frequency_plural,
        )
        details.durationWeeksCount?.let {
            binding.weeksNumberTextView.text = PriceFormatter.formatBookingContract(it, requireContext())
        }
        viewCostSummaryBinding.run {
            summaryTitleTextView.text = details.name
            // first throws NoSuchElementException if no work item is flagged default.
            val hourlyRate = details.totalWorkItems.first { it.default }
            val otherItems = details.totalWorkItems.filterNot { it.default }
            var price = hourlyRate.price
            // The hourly figure starts at the default item's price and adds each other item's
            // per-hour share, but only when the default item has a quantity (the duration). An
            // item with quantity 1.0 is spread over the duration, a null quantity adds nothing,
            // and otherwise the price is split over the item's own quantity. For example, a
            // default item at 10 with duration 4, plus an item at 8 with quantity 1, gives 10 + 2
            // = 12.
            hourlyRate.quantity?.let { duration ->
                for (item in otherItems) {
                    price += when (item.quantity) {
                        1.0 -> item.price / duration
                        null -> 0.0
                        else -> item.price / item.quantity!!
                    }
                }
            }
            costPerHourTextView.text =
                getString(R.string.booking_summary_cost_per_hour, PriceFormatter.formatPrice(price, details.currency))
            // A null or unparseable totalPrice is shown as 0.0.
            finalCostTextView.text = PriceFormatter.formatPrice(details.totalPrice?.toDoubleOrNull() ?: 0.0, details.currency)
            spNumberTextView.text =
                context?.getQuantityText(details.spsCount, R.plurals.booking_sp_number_plural)
        }
    }

    override fun initAdapters() {
        super.initAdapters()
        // Both observers are tied to the fragment's lifecycle and receive this fragment, so their
        // handlers can call back into it.
        viewModel.navigationEvent.observe(this, Observer(AvailableDatesRefreshHandler(this)))
        binding.serviceProvidersView.selectedServiceProvidersListLiveData
            .observe(this, Observer(ProvidersChangedHandler(this)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // State is reset only when the args differ from what the view model already holds, so
            // recreating the view for the same package keeps the earlier selections.
            if (packageDetails != args.packageDetails) {
                packageDetails = args.packageDetails
                if (!packageDetails.isFlexi) {
                    navigationEvent.value = null
                }
                sessionState.setCurrency(packageDetails.currency)
            }
        }
        // The info block is refreshed here for both package types; the regular branch refreshes it
        // again after its setup.
        updateInfoMessage()

        // Flexi packages bind the provider view with no providers and show the cost summary
        // straight away. They also show the configurable flexi message and skip the calendar and
        // date-list setup.
        if (args.packageDetails.isFlexi) {
            with(binding.serviceProvidersView) {
                // flexi package
                bindServiceProviders(
                    this,
                    emptyList(),
                    args.packageDetails.spsCount,
                    false
                )
            }
            viewCostSummaryBinding.root.setVisibleIf(true)
            binding.visitsPerWeekNumberTextView.text = getString(R.string.flexi_package_info2)

            setVisible(
                true,
                binding.flexiPackageTitle,
                binding.flexiPackageDivider,
                binding.flexiPackageInfoIcon,
                binding.flexiPackageInfoText,
                binding.flexiPackageBackgroundView,
            )
            binding.flexiPackageInfoText.text =
                viewModel.config.getLocalizedConfig("flexi_package_booking_message").getLocalizedText()

            binding.serviceProvidersView.binding.subtitleText.hide()
            binding.separatorPackageInfoView.hide()
            tracker.trackCustomEvent("Schedule_flexi", null)
            binding.separatorSelectedDatesView.hide()
        } else {
            // regular package
            bookingViewModel.refreshRecentServiceProviders(args.packageDetails.totalWorkItems)
            // Calendar selection is capped at daysPerWeek, defaulting to 1. Whole columns can be
            // selected only when the package spans more than one week.
            with(binding.maticCalendarView) {
                val daysPerWeek = args.packageDetails.daysPerWeek ?: 1
                val columnSelectable = (args.packageDetails.durationWeeksCount ?: 1) > 1
                maxSelectableDaysCount = daysPerWeek
                setColumnSelectable(columnSelectable)
                calendarDayClickAction = this@SchedulePackageFragment::onDateSelected
            }
            viewModel.navigationEvent.value = null
            val dates = bookingViewModel
            // bookingViewModel's minimum selection count follows daysPerWeek, defaulting to 1,
            // which is the same cap the calendar uses.
            dates.minSelectedDates = args.packageDetails.daysPerWeek ?: 1
            // The list scrolls with its parent instead of by itself, and it is marked fixed-size.
            with (binding.selectedDatesRecyclerView) {
                isNestedScrollingEnabled = false
                val layoutManager = LinearLayoutManager(context)
                val dateSuffix = getString(R.string.bookings_hour_unit)
                selectedDatesAdapter = AvailableDatesAdapter(dateSuffix, SelectedDateHandler(this@SchedulePackageFragment))
                setHasFixedSize(true)
                setLayoutManager(layoutManager)
                adapter = selectedDatesAdapter
            }
            updateInfoMessage()
            with(binding) {
                // Non-cleaning packages hide the visit, address and provider rows. Because of
                // that, contractImageView's top constraint is cleared and re-anchored to
                // clockImageView's top on a clone of the current constraints, which is then
                // applied back to holderLayout.
                if (!args.packageDetails.isCleaning) {
                    visitsNumberTextView.hide()
                    visitsPerWeekNumberTextView.hide()
                    calendarImageView.hide()
                    addressImageView.hide()
                    serviceProvidersView.hide()
                    clockImageView.setMargins(start = R.dimen.padding_xlarge, end = R.dimen.padding_xlarge)
                    val constraintSet = ConstraintSet().apply {
                        clone(binding.holderLayout)
                        clear(ViewIds.contractImageView, ConstraintSet.TOP)
                        connect(ViewIds.contractImageView, ConstraintSet.TOP, ViewIds.clockImageView, ConstraintSet.TOP, 0)
                    }
                    constraintSet.applyTo(binding.holderLayout)
                }
            }
        }
        tracker.trackSearchPerformed()
        tracker.trackCustomEvent("view_item", null)
    }

    /**
     * For cleaning packages the loaded providers are bound. For other packages the provider view
     * is hidden, so only the calendar's top margin is adjusted.
     */
    override fun onServiceProvidersLoaded(sps: List<ServiceProviderData>) {
        if (args.packageDetails.isCleaning) {
            bindServiceProviders(
                binding.serviceProvidersView,
                sps,
                args.packageDetails.spsCount,
                false,
            )
        } else {
            binding.maticCalendarView.setMargins(top = R.dimen.padding_xlarge)
        }
    }

    /**
     * The alert icon, text and both separators appear only when the terms text is non-null and
     * non-empty.
     */
    private fun updateInfoMessage() {
        with(binding) {
            infoTextView.text = viewModel.buildTermsText()
            val msg = viewModel.buildTermsText()
            setVisible(
                !msg.isNullOrEmpty(),
                infoAlertImageView,
                infoTextView,
                separatorInfoView,
                separatorSelectedDatesView,
            )
        }
    }

    /**
     * The weekly-repeat hint needs both a visible list and a package longer than one week.
     */
    private fun setSelectedDatesVisible(isVisible: Boolean) {
        setVisible(isVisible, binding.selectedDatesRecyclerView)
        val multiweekRepeatable = (args.packageDetails.durationWeeksCount ?: 1) > 1
        setVisible(
            isVisible && multiweekRepeatable,
            binding.selectedDatesWeeklyImageView,
            binding.selectedDatesWeeklyTextView,
        )
    }

    /**
     * In list mode (isWithinDaysPerWeek), each pending row is matched by date to the loaded
     * selection. A differing match replaces that adapter row, and a row with no match but a set
     * time is reset to its bare date. The index check skips rows beyond the adapter's list. In
     * calendar mode, every date option is re-marked as selected or not, the adapter gets a copy of
     * the selection, and the list is shown only when the selection is non-empty.
     */
    override fun onSelectedDatesLoaded(selectedDates: List<SelectedAvailableDate>) {
        with(viewModel) {
            this.selectedDates = selectedDates
            if (args.packageDetails.isWithinDaysPerWeek()) {
                for ((index, tempDate) in viewModel.pendingItems.withIndex()) {
                    val selectedDate = selectedDates.find { it.date ==  tempDate.date }
                    if (selectedDate != null && tempDate != selectedDate) {
                        if (index < selectedDatesAdapter.availableDates.size) {
                            selectedDatesAdapter.availableDates[index] = selectedDate
                            selectedDatesAdapter.notifyItemChanged(index)
                        }
                    } else if (selectedDate == null && tempDate.availableTime != null){
                        val updatedDate = SelectedAvailableDate(tempDate.date, null, null)
                        if (index < selectedDatesAdapter.availableDates.size) {
                            selectedDatesAdapter.availableDates[index] = updatedDate
                            selectedDatesAdapter.notifyItemChanged(index)
                        }
                    }
                }
            } else {
                for (availableDate in dateOptions) {
                    val calendarDay = CalendarDay(availableDate.date, false, false, false)
                    val selected = selectedDates.find { it.date == availableDate.date }
                    updateCalendarDaySelection(binding.maticCalendarView, calendarDay, selected != null)
                }
                selectedDatesAdapter.availableDates = selectedDates.toMutableList()
                selectedDatesAdapter.notifyDataSetChanged()
                setSelectedDatesVisible(selectedDates.isNotEmpty())
            }
        }
        // The cost summary is shown only once bookingViewModel reports that the minimum number of
        // dates is selected.
        viewCostSummaryBinding.root.setVisibleIf(bookingViewModel.hasMinimumSelectedDates())
    }

    /**
     * dateOptions and pendingItems are rebuilt only when the loaded dates change. dateOptions
     * keeps the dates whose weekday is among the package's weekDays, so for example a week of
     * dates with weekDays Monday and Wednesday yields two options. pendingItems holds one untimed
     * entry per option.
     */
    override fun onAvailableDatesLoaded(dates: List<AvailableDate>) {
        with(viewModel) {
            if (availableDates != dates) {
                availableDates = dates
                val weekDays = packageDetails.weekDays
                dateOptions = dates.filter { weekDays.contains(it.dayOfWeek()) }
                pendingItems = dateOptions.map {
                    SelectedAvailableDate(
                        it.date,
                        null,
                        null,
                    )
                }.toMutableList()
            }
        }

        // If there are options, list mode shows the pending entries and calendar mode binds the
        // options. With no options but some providers, the selection is cleared and an empty
        // calendar is bound. With neither, the no-availability screen opens.
        if (viewModel.dateOptions.isNotEmpty()) {
            if (args.packageDetails.isWithinDaysPerWeek()) {
                val selDates = viewModel.pendingItems
                setSelectedDatesVisible(true)
                selectedDatesAdapter.availableDates = selDates
                selectedDatesAdapter.notifyDataSetChanged()
            } else {
                bindCalendarDays(
                    binding.maticCalendarView, viewModel.dateOptions, binding.marginSpace,
                )
            }
        } else if (viewModel.providers.isNotEmpty()) {
            bookingViewModel.selectedDates.value = emptyList()
            bindCalendarDays(
                binding.maticCalendarView, listOf(), binding.marginSpace,
            )
        } else {
            navigator.openNoAvailability(args.packageDetails.name, ViewIds.schedulePackageFragment)
        }
    }

    /**
     * The adapters are detached from the recycler views before super runs, so they stop
     * referencing the views of the destroyed layout.
     */
    override fun onDestroyView() {
        binding.run {
            selectedDatesRecyclerView.adapter = null
            with(maticCalendarView.binding) {
                secondList.adapter = null
                firstList.adapter = null
            }
            serviceProvidersView.binding.run {
                spRecyclerView.adapter = null
            }
        }
        super.onDestroyView()
    }

    override fun initViews() {
        viewCostSummaryBinding.checkoutButton.setOnClickListener {
            submitCreateVisit()
        }
    }

    override fun onNavigateBack() {
        tracker.trackCustomEvent("Schedule_Back", null)
    }

    /**
     * When no dates apply, the visit is submitted straight away with whatever selectedDates holds.
     */
    override fun onNoDates() {
        submitCreateVisit()
    }

    /**
     * The summary is built once for the tracking events, where null names are sent as empty
     * strings, and then built again for navigation. If that second summary has no dates, it falls
     * back to bookingViewModel's selected dates, or to an empty list.
     */
    override fun onVisitCreated(visitData: CreateVisitData) {
        viewModel.createVisitData = visitData
        val summary = viewModel.buildCheckoutSummary()
        tracker.trackCustomEvent("add_to_cart", null)
        tracker.trackVisitScheduled(
            summary.serviceName ?: "",
            summary.hoursNumber,
            summary.finalTotalAmount,
            summary.currency,
            summary.visitsNumber,
            summary.vertical ?: "",
            summary.subVertical ?: "",
        )
        tracker.trackCheckoutStarted()
        val checkoutSummary = viewModel.buildCheckoutSummary()
        if (checkoutSummary.selectedAvailableDatesList.isEmpty()) {
            checkoutSummary.selectedAvailableDatesList = bookingViewModel.selectedDates.value ?: emptyList()
        }
        navigator.navigate(ActionSchedulePackageFragmentToBookingCheckoutFragment(checkoutSummary), null)
    }

    override fun onProgressChanged(isLoading: Boolean) {
        // Disabling checkout while loading blocks a second submit during a pending request.
        viewCostSummaryBinding.checkoutButton.isEnabled = !isLoading
    }

    /**
     * A selected address is required; without one, the address details screen opens and nothing is
     * sent. Missing address or package ids become 0.
     */
    private fun submitCreateVisit() {
        val address = viewModel.sessionState.findSelectedAddress()
        if (address != null) {
            val vm = bookingViewModel
            val params = viewModel
            val addressId = address.id ?: 0
            val packageId = params.packageDetails.id ?: 0
            // Each selected date becomes a day-month-year string with leading zeros, paired with
            // its time range.
            val timeslotList = params.selectedDates.map {
                val dateStr = DateTimeFormatter.ofPattern("dd-MM-yyyy").format(it.date)
                val time = it.getTimeRange()
                TimeSlotBody(dateStr, time)
            }
            // The choice map uses the same date strings as keys, so if two selections share a
            // date, associate keeps the last one.
            val choiceMap = params.selectedDates.associate {
                val dateStr = DateTimeFormatter.ofPattern("dd-MM-yyyy").format(it.date)
                dateStr to it.buildUserBodyMap(params.providers)
            }
            val body = CreatePackageVisitBody(addressId, "", "Card", packageId, timeslotList, choiceMap)
            // The request runs through bookingViewModel, and onVisitCreated and onProgressChanged
            // handle the outcome.
            vm.launchAsync { vm.createPackageVisit(body) }
        } else {
            navigator.openAddressDetails(null)
        }
    }
}
