/*
 * Runs the visit scheduling screen: the user picks a single calendar day with its time and service
 * providers, may mark the visit weekly, and then submits one of three requests, a reschedule, a
 * flexi visit or a new booking. onViewCreated reads the navigation arguments first and sets the
 * flexible, package and duration state that later decides which branch bookVisit takes and which
 * sections are shown. Results come back through the base class callbacks (dates loaded, visit
 * created, providers loaded), which write into CheckoutViewModel and redraw the views, while
 * LiveData observers registered in initAdapters keep the promo and day labels current. A booking
 * or promo action started without a selected address is saved in pendingRetryAction and run again
 * from onNoDates.
 */
package com.synolin.consumer.booking.visit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.booking.BookingCalendarFragment
import app.checkout.CheckoutViewModel
import app.checkout.ScheduleVisitFragmentArgs
import app.checkout.ActionScheduleVisitFragmentToBookingCheckoutFragment
import app.checkout.TotalStateObserver
import app.booking.TotalAction
import app.booking.BookingCalendarFragment.Companion.updateCalendarDaySelection
import app.booking.BookingCalendarFragment.Companion.bindCalendarDays
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.FragmentScheduleVisitBinding
import com.synolin.consumer.booking.model.AvailableDate
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitBody
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.booking.RescheduleVisitBody
import com.synolin.consumer.domain.model.booking.ServiceName
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import com.synolin.consumer.domain.model.booking.TimeSlotBody
import com.synolin.consumer.domain.model.booking.TotalWorkItem
import com.synolin.consumer.domain.model.booking.WeekDay
import com.synolin.consumer.domain.model.booking.WorkItemBody
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import com.synolin.consumer.domain.model.region.WorkItemData
import app.common.formatHour
import app.common.nullIfLiteralNull
import app.common.setVisibleIf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import promo.viewmodel.AddPromoCodeViewModel
import app.connectivity.PriceFormatter
import app.common.setVisible
import app.common.valueOrDefault
import app.ui.base.ResourceState

class ScheduleVisitFragment :
    BookingCalendarFragment<FragmentScheduleVisitBinding>(FragmentScheduleVisitBinding::inflate) {

    /**
     * Copies bookingViewModel.isTotalValid each time updatePromoCodeSection runs.
     */
    private var promoCodeApplied = false
    /**
     * Holds the data of the latest promo code state emitted by the shared promo view model, or
     * null when that state carries none.
     */
    var promoCodeData: PromoCodeData? = null
    /**
     * Holds bookVisit or applyPromoCode while the user is sent to add an address, and onNoDates
     * invokes it.
     */
    private var pendingRetryAction: (() -> Unit)? = null
    /**
     * True only when a non-blank jobId arrived. It moves date loading from onViewCreated to
     * onServiceProvidersLoaded.
     */
    private var isFlexiBooking = false

    val viewModel: CheckoutViewModel by viewModel()
    /**
     * Shared through Koin with the host activity, so the promo code screen opened from here
     * updates the same promoCodeState.
     */
    private val promoCodeViewModel: AddPromoCodeViewModel by sharedViewModel()
    val navArgs by navArgs<ScheduleVisitFragmentArgs>()

    /**
     * The weekly option appears only when three things hold: the remote flag string parses as true
     * (case-insensitive), postpaid is allowed, and this is not a reschedule. For example, flag
     * "TRUE", no selected address, a first region that allows postpaid and no reschedule gives a
     * visible option.
     */
    override fun initArguments() {
        binding.weeklyCheckBox.isChecked = viewModel.recurringLiveData.value ?: false
        val canShowOption = if (viewModel.config.getRawString("weekly_visits_enabled").toBoolean()) {
            val userManager = viewModel.sessionState
            // The selected address decides first. Without one, the first region decides, and with
            // no regions the result is false.
            val isPostpaidAllowed = userManager.findSelectedAddress()?.postpaidAllowed()
                ?: userManager.regions.firstOrNull()?.allowsPostpaid()
                ?: false
            isPostpaidAllowed && !navArgs.isReschedulingVisit
        } else false
        setWeeklyOptionVisible(canShowOption)
    }

    override fun initViews() {
        promoCodeBinding.promoCodesAddButton.setOnClickListener { applyPromoCode() }
        costSummaryBinding.checkoutButton.setOnClickListener { bookVisit() }
        binding.weeklyCheckBox.setOnCheckedChangeListener { _, b -> viewModel.setRecurring(b) }
        // The label and the larger clickable area both flip the checkbox, which fires the change
        // listener above, so the recurring flag always follows the box.
        binding.checkBoxTextView.setOnClickListener { binding.weeklyCheckBox.isChecked = !binding.weeklyCheckBox.isChecked }
        binding.checkBoxClickableView.setOnClickListener { binding.weeklyCheckBox.isChecked = !binding.weeklyCheckBox.isChecked }
        // The change listener fires only when this changes the checked state. It then pushes
        // navArgs.weekly into viewModel.setRecurring.
        binding.weeklyCheckBox.isChecked = navArgs.weekly
    }

    override fun initAdapters() {
        super.initAdapters()
        bookingViewModel.workItems.observe(this) { updatePromoCodeSection() }
        bookingViewModel.total.observe(this, Observer(TotalStateObserver(this)))
        // Each payment token result first refreshes the day labels. A success submits the visit,
        // and a failure shows the resource's message through valueOrDefault, falling back to the
        // generic API error text.
        bookingViewModel.paymentToken.observe(this) { resource ->
            updateDaySelectionViews()
            when (resource?.state) {
                is ResourceState.Success -> submitVisit()
                is ResourceState.Failure -> showSnackbar(resource.valueOrDefault(getString(R.string.error_api_general)))
                else -> {}
            }
        }
        binding.serviceProvidersView.serviceProvidersNumberLiveData.observe(this) { updateDaySelectionViews() }
        promoCodeViewModel.promoCodeState.observe(this) { promoCodeData = it?.data }
        // The promo section stays hidden for flexible visits, so time changes only refresh it in
        // the standard flow.
        if (!viewModel.isFlexible) {
            viewModel.selectedTimeLiveData.observe(this) { updatePromoCodeSection() }
        }
        viewModel.recurringLiveData.observe(this) { updateDaySelectionViews() }
        // bookVisit reads viewModel.serviceProviders, so the view's current selection is mirrored
        // into the view model here.
        binding.serviceProvidersView.selectedServiceProvidersListLiveData.observe(this) {
            viewModel.serviceProviders = it
        }
        viewModel.workItemsChanged.observe(this) { updatePromoCodeSection() }
    }

    override fun onNavigateBack() {
        if (navArgs.isReschedulingVisit) tracker.trackCustomEvent("schedule_cleaning_reschedule_back", null)
        else tracker.trackCustomEvent("Schedule_Back", null)
    }

    fun setWeeklyOptionVisible(isVisibleOption: Boolean) {
        binding.apply {
            setVisible(isVisibleOption, weeklyCheckBox, checkBoxTextView, weeklyInfoImageView, checkBoxClickableView)
        }
    }

    override fun trackScreen() {
        val visitScreenName =
            if (navArgs.isReschedulingVisit) "schedule_cleaning_reschedule" else "Schedule_cleaning_main"
        tracker.trackScreen(visitScreenName)
    }

    /**
     * Marks visits as loaded and reruns any booking or promo action that was deferred for a
     * missing address.
     */
    override fun onNoDates() {
        viewModel.visitsLoaded = true
        pendingRetryAction?.invoke()
    }

    /**
     * The flexi data is stored before submitVisit runs, because submitVisit falls back to its
     * first visit id when visitData is null.
     */
    override fun onFlexiVisitCreated(data: CreateFlexiVisitData) {
        viewModel.flexiVisitData = data
        submitVisit()
    }

    /**
     * The summary used for tracking is built after visitData is stored. A second summary is built
     * for the checkout navigation, and a null weekly frequency is reported as 0.
     */
    override fun onVisitCreated(data: CreateVisitData) {
        viewModel.visitData = data
        val summary = viewModel.buildCheckoutSummary()
        tracker.trackCustomEvent("add_to_cart", null)
        tracker.trackVisitScheduled(
            summary.serviceName.orEmpty(),
            summary.hoursNumber,
            summary.finalTotalAmount,
            summary.currency,
            summary.weeklyFrequency ?: 0,
            "",
            ""
        )
        tracker.trackRegistrationComplete()
        navigator.navigate(ActionScheduleVisitFragmentToBookingCheckoutFragment(viewModel.buildCheckoutSummary()), null)
    }

    override fun onServiceProvidersLoaded(providersData: List<ServiceProviderData>) {
        bindServiceProviders(
            binding.serviceProvidersView,
            providersData,
            viewModel.quantity,
            true
        )
        // A flexi visit's days are those of its package's providers, so they load once these have.
        if (isFlexiBooking) bookingViewModel.loadAvailableDates()
    }

    /**
     * While a request is in progress the checkout button is disabled, so bookVisit cannot be
     * tapped into a second request.
     */
    override fun onProgressChanged(progress: Boolean) {
        costSummaryBinding.checkoutButton.isEnabled = !progress
    }

    /**
     * The calendar allows one day, so only the first selected day is used. The chosen time is
     * cleared only when the day actually changes, so delivering the same day again keeps it.
     */
    override fun onSelectedDatesLoaded(selectedDays: List<SelectedAvailableDate>) {
        viewModel.apply {
            val selectedDate = selectedDays.firstOrNull()
            if (this.selectedDate != selectedDate) {
                this.selectedDate = selectedDate
                selectedTimeLiveData.value = null
            }
        }
        viewModel.selectedDate?.let { selection ->
            binding.selectedDayTextView.text = selection.formatDate()
            // The label shows the duration (1.0 when none), the start and end hours (empty when
            // there is no time) and the hour unit string.
            binding.selectedTimeTextView.text = PriceFormatter.formatSummary(
                price = selection.duration ?: 1.0,
                price1 = selection.availableTime?.startTime?.formatHour().orEmpty(),
                price2 = selection.availableTime?.endTime?.formatHour().orEmpty(),
                currency = getString(R.string.bookings_hour_unit)
            )
            if (!viewModel.isFlexible) {
                updatePromoCodeSection()
            }
            // A total is requested only when the summary converts to a non-null total body. The
            // result arrives through the total observer.
            viewModel.buildCheckoutSummary().toTotalBody()?.let { bookingViewModel.launchAsync(TotalAction(bookingViewModel, it)::invoke) }
        }
        updateDaySelectionViews()
        // The pending calendar cell is marked selected when a day is chosen and unselected when it
        // is not, which keeps the calendar in step with the view model.
        if (viewModel.selectedDate != null) {
            bookingViewModel.pendingSelection?.also {
                updateCalendarDaySelection(binding.maticCalendarView, it, true)
            }
            // Flexible visits show the summary container for its button but hide all six price
            // rows.
            if (viewModel.isFlexible) {
                costSummaryBinding.root.setVisibleIf(true)
                setVisible(
                    false,
                    costSummaryBinding.summaryTitleTextView,
                    costSummaryBinding.costPerHourTextView,
                    costSummaryBinding.spNumberTextView,
                    costSummaryBinding.finalCostTextView,
                    costSummaryBinding.vatTextView,
                    costSummaryBinding.totalCostTextView
                )
            }
        } else {
            costSummaryBinding.root.setVisibleIf(false)
            bookingViewModel.pendingSelection?.also {
                updateCalendarDaySelection(binding.maticCalendarView, it, false)
            }
        }
    }

    /**
     * Suspicious hours are removed first. If nothing is left and providers are selected, the
     * dialog is dismissed and an empty calendar is bound so the user can change the providers.
     * With no providers, the no-availability screen opens, passing this destination's id.
     */
    override fun onAvailableDatesLoaded(availableDates: List<AvailableDate>) {
        val filteredAvailableDates = viewModel.filterOutSuspiciousHours(availableDates)
        if (filteredAvailableDates.isEmpty()) {
            if (viewModel.serviceProviders.isNotEmpty()) {
                settings.dismissDialog()
                bindCalendarDays(binding.maticCalendarView, emptyList(), null)
            } else {
                navigator.openNoAvailability(destinationId = R.id.scheduleVisitFragment)
            }
        } else {
            bindCalendarDays(binding.maticCalendarView, filteredAvailableDates, null)
        }
    }

    fun setToolsVisible(isVisible: Boolean) {
        binding.apply {
            setVisible(isVisible, toolsTitle, toolsRecyclerView, separatorToolsView)
        }
    }

    /**
     * The section shows only when enough dates are selected, outside rescheduling and flexible
     * mode. Its added rows and its title follow isTotalValid.
     */
    fun updatePromoCodeSection() {
        promoCodeBinding.apply {
            root.setVisibleIf(
                bookingViewModel.hasMinimumSelectedDates() && !navArgs.isReschedulingVisit && !viewModel.isFlexible
            )
            setVisible(
                bookingViewModel.isTotalValid,
                promoCodesAddedImageView,
                promoCodesAddedTitleTextView,
                promoCodesAddedUsesTextView
            )
            val promoTitleRes =
                if (bookingViewModel.isTotalValid) R.string.booking_promo_codes_title
                else R.string.booking_promo_codes_add_title
            promoCodesTitleTextView.text = getString(promoTitleRes)
            // The price row needs a valid total whose subtotal is above zero. A subtotal of 0.0,
            // or a missing total read as 0.0, hides it.
            val isTotalPositive =
                if (bookingViewModel.isTotalValid) (bookingViewModel.total.value?.data?.subtotal ?: 0.0) > 0.0
                else false
            setVisible(isTotalPositive, promoCodesAddedPriceTextView)
            promoCodeApplied = bookingViewModel.isTotalValid
        }
    }

    /**
     * The day and time labels need the minimum selected dates, and the weekly badge also needs the
     * recurring flag.
     */
    fun updateDaySelectionViews() {
        binding.apply {
            setVisible(
                bookingViewModel.hasMinimumSelectedDates(),
                selectedDayTextView,
                selectedTimeTextView,
                commaTextView
            )
            setVisible(
                bookingViewModel.hasMinimumSelectedDates() && viewModel.isRecurring(),
                selectedDatesWeeklyImageView,
                selectedDatesWeeklyTextView
            )
        }
    }

    /**
     * Nothing is sent without a selected address. A reschedule that needs no payment sends a
     * reschedule. Otherwise, flexible mode creates a flexi visit and every other case creates a
     * standard booking, which includes reschedules that must be paid.
     */
    private fun bookVisit() {
        if (viewModel.sessionState.findSelectedAddress() != null) {
            if (navArgs.isReschedulingVisit && !navArgs.shouldPayForRescheduledVisit) {
                // If the visit id is null, or a literal null string, no reschedule request is
                // sent.
                val visitId = navArgs.visitId?.nullIfLiteralNull()
                visitId?.also { id ->
                    bookingViewModel.onRescheduleVisit(
                        id,
                        RescheduleVisitBody(
                            viewModel.selectedDate?.formatAvailabilityDate(),
                            viewModel.selectedDate?.let {
                                // The start time is formatted with pattern H:mm, so nine o'clock
                                // five becomes 9:05 with no leading zero. Only the first selected
                                // provider's id is sent.
                                LocalDateTime.of(it.date, it.availableTime?.startTime)
                                    .format(DateTimeFormatter.ofPattern("H:mm"))
                            },
                            viewModel.serviceProviders.firstOrNull()?.id
                        )
                    )
                }
            } else if (viewModel.isFlexible) {
                val date = viewModel.selectedDate?.formatAvailabilityDate()!!
                // Uses the current time's hour when the selection has no start time. Provider ids
                // are sent as strings.
                val time = viewModel.selectedDate?.let {
                    (it.availableTime?.startTime ?: LocalTime.now()).formatHour()
                }!!
                bookingViewModel.onCreateFlexi(
                    CreateFlexiVisitBody(date, time, viewModel.serviceProviders.map { it.id.toString() })
                )
            } else {
                // A recurring booking is sent with frequency 1 and the postpaid type, and a
                // one-off with a null frequency and the prepaid type. A missing address id becomes
                // 0, a missing work item id 0 and a missing quantity 1.0.
                bookingViewModel.createNewBooking(viewModel.run {
                    CreateVisitBody(
                        addressId = sessionState.findSelectedAddress()?.id ?: 0,
                        isRecurring = isRecurring(),
                        modeOfPayment = "Card",
                        numSps = this.quantity,
                        recurringFrequency = if (isRecurring()) 1 else null,
                        times = selectedDate?.run {
                            listOf(
                                TimeSlotBody(
                                    date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                                    availableTimeRange()
                                )
                            )
                        } ?: emptyList(),
                        users = selectedDate?.run {
                            // The users map is keyed by the same dd-MM-yyyy string as the time
                            // slot, so both describe one day.
                            mapOf(
                                date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) to
                                    buildUserBodyMap(serviceProviders)
                            )
                        } ?: emptyMap(),
                        workItems = selectedWorkItems.map { WorkItemBody(it.id ?: 0L, it.quantity ?: 1.0) },
                        paymentType = if (isRecurring()) PaymentType.POSTPAID.type else PaymentType.PREPAID.type
                    )
                })
            }
        } else {
            navigator.openAddressDetails(null)
            // Remembers this method so onNoDates can retry the booking after the address step.
            pendingRetryAction = ::bookVisit
        }
    }

    private fun applyPromoCode() {
        if (viewModel.sessionState.findSelectedAddress() != null) {
            navigator.openPromoCodes()
        } else {
            // Unlike booking, the address screen opens here with an alert explaining the address
            // is needed for promo codes.
            navigator.openAddressDetails(getString(R.string.address_details_adding_promo_code_alert))
            pendingRetryAction = ::applyPromoCode
        }
    }

    val promoCodeBinding get() = binding.promoCodeSection

    /**
     * Called after a successful payment token or after a flexi visit is created. The flexible path
     * pops to the bookings graph, clears the back stack, passes the summary's total as text and
     * then resets the recurring flag. The standard path pops to the destination given in the
     * arguments.
     */
    private fun submitVisit() {
        if (viewModel.isFlexible) {
            navigator.finishBooking(
                visitId = viewModel.visitData?.id
                    ?: viewModel.flexiVisitData?.visits?.firstOrNull()?.id,
                popUpToId = R.id.bookings_nav_graph,
                price = viewModel.buildCheckoutSummary().finalTotalAmount.toString(),
                selectedService = (if (viewModel.isRecurring()) ServiceName.WEEKLY else ServiceName.ONE_OFF).value,
                isFlexiVisit = true,
                clearBackStack = true
            )
            viewModel.setRecurring(false)
        } else {
            navigator.finishBooking(
                visitId = navArgs.visitId?.nullIfLiteralNull(),
                popUpToId = navArgs.rescheduleSuccessDestinationResId,
                selectedService = (if (viewModel.isRecurring()) ServiceName.WEEKLY else ServiceName.ONE_OFF).value,
                isReschedulingVisit = navArgs.isReschedulingVisit
            )
        }
    }

    val costSummaryBinding get() = binding.costSummaryView

    /**
     * Adapters are detached while the binding is still reachable, before the base teardown runs.
     */
    override fun onDestroyView() {
        binding.apply {
            toolsRecyclerView.adapter = null
            maticCalendarView.binding.also {
                it.firstList.adapter = null
                it.secondList.adapter = null
            }
            serviceProvidersView.binding.spRecyclerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookingViewModel.calendarReady = true
        // Day codes are split on commas without trimming. For example, "MO,FR" gives MONDAY and
        // FRIDAY, while " FR" or an unknown code gives a null entry.
        navArgs.allowedWeekDays?.nullIfLiteralNull()?.also { allowedWeek ->
            viewModel.weekDays = allowedWeek.split(",").map {
                when (it) {
                    "FR" -> WeekDay.FRIDAY
                    "TH" -> WeekDay.THURSDAY
                    "SU" -> WeekDay.SUNDAY
                    "SA" -> WeekDay.SATURDAY
                    "MO" -> WeekDay.MONDAY
                    "WE" -> WeekDay.WEDNESDAY
                    "TU" -> WeekDay.TUESDAY
                    else -> null
                }
            }
        }
        // A non-blank jobId switches the screen to flexi mode, and the job id becomes both the
        // visit id and the booking id.
        navArgs.jobId?.takeIf { it.isNotBlank() }?.also { jobId ->
            isFlexiBooking = true
            viewModel.isFlexible = true
            viewModel.visitId = jobId
            bookingViewModel.bookingId = jobId
            viewModel.visitDurationLabel = navArgs.flexiPackageSpsCount
            binding.scheduleVisitTitle.text = getString(R.string.book_visit)
            // flexiPackageDuration is parsed as the work item id and flexiPackageSpsCount as its
            // quantity. For example, "12" and "3" give one work item with id 12 and quantity 3.0.
            // If the duration does not parse, no extra item is set.
            navArgs.flexiPackageDuration?.toLongOrNull()?.also { workItemId ->
                navArgs.flexiPackageSpsCount?.takeIf { it.isNotBlank() }?.also {
                    val packageWorkItems = listOf(
                        WorkItemData(
                            id = workItemId,
                            quantity = it.toDouble()
                        )
                    )
                    viewModel.extraWorkItems = packageWorkItems
                }
            }
            // Flexi dates are not loaded here. onServiceProvidersLoaded loads them once providers
            // arrive, because isFlexiBooking is set.
            bookingViewModel.refreshRecentServiceProviders(
                listOf(
                    TotalWorkItem(
                        id = navArgs.flexiPackageDuration?.toLongOrNull(),
                        default = false,
                        price = 0.0,
                        quantity = navArgs.flexiPackageSpsCount?.toDoubleOrNull(),
                        total = 0.0
                    )
                )
            )
        }
        // This runs after the jobId block. If both arguments are present, isFlexible ends false
        // while isFlexiBooking stays true.
        navArgs.packageId?.takeIf { it.isNotBlank() }?.also {
            viewModel.isFlexible = false
            viewModel.packageId = it
            viewModel.visitDurationLabel = navArgs.visitDuration
        }
        binding.maticCalendarView.apply {
            // Limits selection to one day and disables column selection. Day taps go to
            // onDateSelected.
            maxSelectableDaysCount = 1
            setColumnSelectable(false)
            calendarDayClickAction = { day -> onDateSelected(day) }
        }
        // This value is replaced for flexi visits further down by the parsed provider count.
        bookingViewModel.visitDuration = navArgs.visitDuration?.nullIfLiteralNull()?.toDoubleOrNull()
        if (!isFlexiBooking) {
            // Dates are loaded only when no selection exists yet, so an existing selection is not
            // reloaded.
            if (bookingViewModel.hasMinimumSelectedDates().not()) bookingViewModel.loadAvailableDates()
        }
        tracker.trackAppOpen()
        // Flexi visits hide the tools, weekly and promo sections and relabel the checkout button.
        // An unparseable provider count leaves visitDuration null.
        if (viewModel.isFlexible && navArgs.flexiPackageSpsCount != null) {
            bookingViewModel.visitDuration = navArgs.flexiPackageSpsCount!!.toDoubleOrNull()
            setToolsVisible(false)
            setWeeklyOptionVisible(false)
            setVisible(false, promoCodeBinding.root)
            costSummaryBinding.checkoutButton.text = context?.getString(R.string.book_visit)
            tracker.trackCustomEvent("Schedule_flexi_visit", null)
        }
    }
}
