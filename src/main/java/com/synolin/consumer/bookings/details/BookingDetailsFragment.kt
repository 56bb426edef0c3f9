/*
 * Shows the details of one booking and handles cancelling, support, rescheduling and a pending
 * cancel-booking deep link for it. The fragment gets its data in one of two ways. With a numeric
 * visitId, onViewCreated starts the details and cancellation-fee fetches on the view models, and
 * handler objects built with this fragment receive the LiveData results wired in initAdapters.
 * Without one, the flexi package fields of the navigation arguments fill the views directly. The
 * flexi path also stores the package id in bookingDetailsViewModel.lastError and
 * cancelJobViewModel.cachedVisitId, and onCancelClicked later reads lastError to choose a cancel
 * route.
 */
package com.synolin.consumer.bookings.details

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import booking.BookingDateTime
import bookingdetails.ActionCheckedListener
import bookingdetails.ActionClickListener
import bookingdetails.ActionTapListener
import app.bookings.details.AddToCalendarErrorHandler
import app.bookings.details.BookingDetailsFragmentArgs
import app.bookings.details.BookingDetailsViewModel
import app.bookings.details.BookingStateHandler
import app.bookings.details.CalendarRemovalErrorObserver
import app.bookings.details.CancelContractObserver
import app.bookings.details.CancelVisitObserver
import app.bookings.details.CheckboxStateObserver
import app.bookings.details.ContractButtonObserver
import app.bookings.details.CustomerDataFetch
import app.bookings.details.CustomerDataObserver
import app.bookings.details.DateTimeExpandObserver
import app.bookings.details.DetailsBookingFetch
import app.bookings.details.ReferenceSyncAction
import app.bookings.details.PaymentExpandObserver
import app.bookings.details.RateButtonObserver
import app.bookings.details.RefreshOnResultAction
import app.bookings.details.RemoveFromCalendarErrorHandler
import app.bookings.details.ReportIssueObserver
import app.bookings.CancelBookingViewModel
import app.bookings.CancelJobViewModel
import app.calendar.CalendarEventViewModel
import com.synolin.consumer.R
import com.synolin.consumer.bookings.databinding.FragmentBookingDetailsBinding
import com.synolin.consumer.domain.model.bookings.VisitType
import app.ui.content.ContentAdapter
import app.ui.base.BaseBindingFragment
import androidx.core.os.bundleOf
import app.common.formatLocalDateTime
import app.common.getHoursText
import app.common.getQuantityText
import app.common.hide
import app.common.setBackgroundDrawableRes
import app.common.setLocalizedDrawables
import app.common.setMargins
import app.common.setVisibleIf
import app.connectivity.DeepLinkRouter
import app.connectivity.PriceFormatter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.rate.ui.RateVisitViewModel
import app.common.setVisible

class BookingDetailsFragment :
    BaseBindingFragment<FragmentBookingDetailsBinding>(FragmentBookingDetailsBinding::inflate) {

    /**
     * Declared lateinit, so reading it before it is assigned throws; onDestroyView detaches the
     * recycler from its adapter but does not reset this field.
     */
    lateinit var bookingDateTimeAdapter: ContentAdapter

    /**
     * Screen name given to the base fragment; the back event in onNavigateBack uses the same
     * "my_bookings_details" prefix.
     */
    override val screenName: String = "my_bookings_details"

    override val titleRes: Int = R.string.booking_details

    /**
     * The four view models declared with viewModel() are scoped to this fragment.
     * rateVisitViewModel uses Koin's sharedViewModel, so it is scoped to the host activity, and
     * its rating and favorite results outlive this fragment.
     */
    val bookingDetailsViewModel: BookingDetailsViewModel by viewModel()
    val cancelBookingViewModel: CancelBookingViewModel by viewModel()
    val cancelJobViewModel: CancelJobViewModel by viewModel()
    val calendarEventViewModel: CalendarEventViewModel by viewModel()
    val rateVisitViewModel: RateVisitViewModel by sharedViewModel()

    val navArgs by navArgs<BookingDetailsFragmentArgs>()

    /**
     * Each control gets a listener built with this fragment and a small index. Within one listener
     * class the index is the only thing that tells the controls apart, so changing an index sends
     * the event to a different action.
     */
    override fun initViews() {
        with(binding) {
            bookingDateTimeButton.setOnClickListener(ActionClickListener(this@BookingDetailsFragment, 0))
            bookingPaymentTitleTextView.setOnClickListener(ActionTapListener(this@BookingDetailsFragment, 0))
            bookingCancelServiceTextView.setOnClickListener(ActionClickListener(this@BookingDetailsFragment, 1))
            bookingReportIssueTextView.setOnClickListener(ActionTapListener(this@BookingDetailsFragment, 1))
            rateButton.setOnClickListener(ActionClickListener(this@BookingDetailsFragment, 2))
            rescheduleButton.setOnClickListener(ActionTapListener(this@BookingDetailsFragment, 2))
            bookAVisitButton.setOnClickListener(ActionClickListener(this@BookingDetailsFragment, 3))
            contractPriceServiceFeeInfoButton.setOnClickListener(ActionTapListener(this@BookingDetailsFragment, 3))
        }

        with(binding) {
            favoriteServiceProviderInfoButton.setOnClickListener(ActionClickListener(this@BookingDetailsFragment, 4))
            favoriteServiceProviderCheckBox.setOnCheckedChangeListener(
                ActionCheckedListener(this@BookingDetailsFragment, 0)
            )
        }
    }

    /**
     * Every observer here is registered with the fragment as lifecycle owner. The results of the
     * async calls started in onViewCreated, showCancelDialog and elsewhere arrive through these
     * observers.
     */
    override fun initAdapters() {
        bookingDetailsViewModel.bookingDetails.observe(
            this,
            Observer(BookingStateHandler(this))
        )
        bookingDetailsViewModel.isLoading.observe(
            this,
            Observer(DateTimeExpandObserver(this))
        )
        bookingDetailsViewModel.isRefreshing.observe(
            this,
            Observer(PaymentExpandObserver(this))
        )
        cancelBookingViewModel.cancelVisitResult.observe(
            this,
            Observer(CancelVisitObserver(this))
        )
        cancelBookingViewModel.cancelJobResult.observe(
            this,
            Observer(CancelContractObserver(this))
        )
        rateVisitViewModel.rateVisitAndSpResult.observe(
            this,
            Observer(RateButtonObserver(this))
        )
        cancelBookingViewModel.cancelFeesResult.observe(
            this,
            Observer(ContractButtonObserver(this))
        )
        calendarEventViewModel.eventIdMap.observe(
            this,
            Observer(AddToCalendarErrorHandler(this))
        )
        calendarEventViewModel.removedEventIds.observe(
            this,
            Observer(RemoveFromCalendarErrorHandler(this))
        )
        calendarEventViewModel.excludeDateResult.observe(
            this,
            Observer(CalendarRemovalErrorObserver(this))
        )

        bookingDetailsViewModel.supportTickets.observe(
            this,
            Observer(ReportIssueObserver(this))
        )

        bookingDetailsViewModel.customerData.observe(
            this,
            Observer(CustomerDataObserver(this))
        )
        rateVisitViewModel.favoriteStatus.observe(
            this,
            Observer(CheckboxStateObserver(this))
        )
    }

    override fun onNavigateBack() {
        tracker.trackEvent("my_bookings_details_back", null)
    }

    /**
     * Picks a cancel route, with the checks tried in this order. If the loaded booking reports a
     * flexi visit available, the cancel flow opens. If lastError is set (flexi path) and the
     * booked-visit count is 0, a confirm dialog runs ReferenceSyncAction. If lastError is set and
     * the count is above 0, the cancel flow opens. Otherwise the rules based on visit type apply.
     */
    fun onCancelClicked() {
        // -1 marks a missing or non-numeric count, so neither of the lastError branches below
        // matches. For example, "x" gives -1 and falls through to the visit-type rules.
        val bookedVisits = navArgs.flexiPackageBookedVisitsCount.toIntOrNull() ?: -1
        val flexiAvailable = bookingDetailsViewModel.bookingDetails.value?.data?.isFlexiVisitAvailable() == true
        if (flexiAvailable) {
            navigateToCancelFlow()
        } else if (bookingDetailsViewModel.lastError != null && bookedVisits == 0) {
            // Both button labels switch to the contract wording when cancelJobViewModel reports a
            // recurring job.
            val positiveText = getString(
                if (cancelJobViewModel.isRecurring()) R.string.bookings_cancel_contract_postive else R.string.bookings_cancel_postive
            )
            val negativeText = getString(
                if (cancelJobViewModel.isRecurring()) R.string.bookings_cancel_contract_negative else R.string.bookings_cancel_negative
            )
            settings.showConfirmDialog(
                title = getString(R.string.flexi_package_cancellation_message),
                message = positiveText,
                title2 = negativeText,
                onConfirm = ReferenceSyncAction(this)
            )
        } else if (bookingDetailsViewModel.lastError != null && bookedVisits > 0) {
            navigateToCancelFlow()
        } else {
            // A package with two or more upcoming visits always goes to the cancel flow. With one
            // visit, or with no data loaded (the size defaults to 0), it falls through to the
            // dialog.
            if (bookingDetailsViewModel.visitType == VisitType.PACKAGE && (bookingDetailsViewModel.bookingDetails.value?.data?.upcomingPackageVisits?.size
                    ?: 0) > 1
            ) {
                navigateToCancelFlow()
                return
            }
            val isRecurring = bookingDetailsViewModel.visitType == VisitType.RECURRING

            if (isRecurring) {
                // String.toBoolean is true only for "true" in any case. Any other config value, or
                // a missing one, keeps the plain dialog for recurring bookings.
                val isCancelRecurringEnabled =
                    bookingDetailsViewModel.config.getRawString("cancel_recurring_booking_enabled").toBoolean()
                if (isCancelRecurringEnabled) {
                    navigateToCancelFlow()
                } else {
                    showCancelDialog()
                }
            } else {
                showCancelDialog()
            }
        }
    }

    /**
     * Builds the dialog text from the last loaded cancellation-fee result. If the fees have not
     * arrived yet, hasFee is false and the fee data passed is null.
     */
    fun showCancelDialog() {
        val message = cancelBookingViewModel.buildCancelMessage(
            bookingDetailsViewModel.visitType,
            cancelBookingViewModel.cancelFeesResult.value?.data?.hasFee == true,
            cancelBookingViewModel.cancelFeesResult.value?.data,
            false
        )

        // Confirming starts cancelVisit asynchronously with the raw visitId argument. The outcome
        // comes back through the cancelVisitResult observer.
        settings.showConfirmDialog(
            title = message,
            message = getString(R.string.bookings_cancel_postive),
            onConfirm = { cancelBookingViewModel.launchAsync { cancelBookingViewModel.cancelVisit(navArgs.visitId) } }
        )
    }

    /**
     * For example, a package visit id of "" or "NULL" falls back to visitId, while "57" is used as
     * is. The package id is always passed alongside.
     */
    fun navigateToCancelFlow() {
        // Prefer the package visit id when it carries a real value
        val directionId = if (navArgs.flexiPackageVisitId.isNotEmpty() && !navArgs.flexiPackageVisitId.equals("null", true))
            navArgs.flexiPackageVisitId else navArgs.visitId

        navigator.openCancelJob(directionId, navArgs.flexiPackageId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A numeric visitId means a single booking: the details and cancellation fees are fetched,
        // and the views are filled later by the observers.
        if (navArgs.visitId.toIntOrNull() != null) {
            with(bookingDetailsViewModel) {
                launchAsync(DetailsBookingFetch(this, navArgs.visitId.toInt())::invoke)
            }
            cancelBookingViewModel.launchAsync { cancelBookingViewModel.getCancellationFees(navArgs.visitId.toInt()) }
        } else {
            // Flexi package: details come from the navigation arguments
            with(binding) {
                if (navArgs.flexiPackageId.toIntOrNull() != null) {
                    // These two fields mark the flexi case for the rest of the screen.
                    // onCancelClicked checks lastError to decide between the dialog and the cancel
                    // flow.
                    bookingDetailsViewModel.lastError = navArgs.flexiPackageId
                    cancelJobViewModel.cachedVisitId = navArgs.flexiPackageId
                }
                bookingTitleTextView.text = PriceFormatter.pickLocalized(navArgs.flexiPackageName, navArgs.flexiPackageNameAr)
                bookingIdTextView.text = navArgs.flexiPackageId
                bookingAddressTextView.text = navArgs.flexiPackageAddress
                // The price is truncated toward zero before display. For example, "150.75" shows
                // as "150" followed by a space and the currency argument.
                if (navArgs.flexiPackageTotalPrice.toDoubleOrNull() != null) {
                    val maximumCost = navArgs.flexiPackageTotalPrice.toDouble().toInt()
                    val currency = navArgs.flexiPackageCurrency
                    bookingPriceTextView.text = maximumCost.toString() + " " + currency
                }
                val numProfessionals: Int
                if (navArgs.flexiPackageSpsCount.toIntOrNull() != null) {
                    numProfessionals = navArgs.flexiPackageSpsCount.toInt()
                    bookingServiceProvidersTextView.text = context?.getQuantityText(
                        numProfessionals,
                        R.plurals.home_number_of_cleaners_plural,
                    )
                } else {
                    // Falls back to one professional when the count is missing, so the division
                    // for visitsNumber below still has a divisor.
                    numProfessionals = 1
                }
                tracker.trackEvent("My_bookings_details_flexi", null)
                // Booking another visit is offered only while more than zero visits remain. A
                // missing or non-numeric value counts as 0.
                bookAVisitButton.setVisibleIf((navArgs.flexiPackageRemainingVisits.toIntOrNull() ?: 0) > 0)
                bookingCancelServiceTextView.isEnabled = true
                setVisible(
                    true,
                    bookingServiceProvidersTitleTextView,
                    bookingServiceProvidersTextView,
                    serviceProvidersSeparatorView,
                    bookingCancelServiceTextView
                )
                // Date/time rows and the payment title have no data in the flexi path, so they are
                // hidden.
                setVisible(
                    false,
                    dateTimeSeparatorView,
                    bookingDateTimeRecyclerView,
                    bookingDateTimeButton,
                    bookingDateTimeTitleTextView,
                    bookingPaymentTitleTextView
                )
                // A numeric count becomes the plural "visits remaining" text. Any other value is
                // shown exactly as passed.
                val packageRemaining: String = if (navArgs.flexiPackageRemainingVisits.toIntOrNull() != null) {
                    context?.getQuantityText(
                        navArgs.flexiPackageRemainingVisits.toInt(),
                        R.plurals.package_visits_remaining,
                    ).toString()
                } else {
                    navArgs.flexiPackageRemainingVisits
                }
                // Integer division spreads occurrences across professionals. For example, 8
                // occurrences with 2 professionals gives 4, and 9 with 2 also gives 4.
                val visitsNumber: Int = if (navArgs.flexiPackageOccurrences.toIntOrNull() != null) {
                    navArgs.flexiPackageOccurrences.toInt() / numProfessionals
                } else 1
                // Positional mapping: the duration goes in as rate, the weeks count as
                // maximumCostWithDiscount, and visitsNumber as cardRemaining. With isFlexi true
                // and showFlexiInfo false, packageRemaining is shown verbatim as the frequency
                // text.
                bindSummaryViews(
                    navArgs.flexiPackageDuration,
                    navArgs.flexiPackageWeeksCount,
                    visitsNumber.toString(),
                    packageRemaining,
                    isFlexi = true,
                    showFlexiInfo = false
                )
                bindRepeatabilityType(VisitType.PACKAGE)
            }
        }

        // Customer data is requested on both paths, after the branch above has started.
        with(bookingDetailsViewModel) {
            launchAsync(CustomerDataFetch(this)::invoke)
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before super so the recycler no longer holds it once the view is
        // torn down.
        binding.bookingDateTimeRecyclerView.adapter = null
        super.onDestroyView()
    }

    fun onSupportClicked() {
        // Support is offered only to users whose session has a non-empty email. Otherwise a
        // snackbar explains why nothing opened.
        if (bookingDetailsViewModel.sessionState.getUserInfo().email.isNotEmpty()) {
            val selfServiceEnabled = bookingDetailsViewModel
                .config.getRawString("fresh_desk_self_service_enabled").toBoolean()
            // The config flag decides the destination: the visit-specific report screen, or the
            // general conversations list.
            if (selfServiceEnabled) {
                navigator.openReportIssue(bookingDetailsViewModel.visitId)
            } else {
                navigator.openSupportConversations()
            }
        } else {
            showSnackbarRes(R.string.ticket_invalid_email_message)
        }
    }

    fun bindSummaryViews(
        rate: String,
        maximumCostWithDiscount: String?,
        cardRemaining: String,
        packageRemaining: String,
        isFlexi: Boolean,
        showFlexiInfo: Boolean,
    ) {

        binding.run {

            // These views are made visible first because the unsupported-vertical check at the end
            // may hide some of them again. Reversing that order would undo the hiding.
            setVisible(
                true,
                bookingCalendarImageView,
                bookingAddressImageView,
                bookingClockImageView,
                bookingContractImageView,
                bookingVisitsCountTextView,
                bookingVisitsFrequencyTextView,
                bookingTimeTextView,
                bookingContractTextView
            )

            // A non-numeric cardRemaining shows the plural text for 0 visits.
            bookingVisitsCountTextView.text = context?.getQuantityText(
                cardRemaining.toIntOrNull() ?: 0,
                R.plurals.package_visits_plural,
            )

            // A non-numeric rate is treated as 0.0 hours.
            bookingTimeTextView.text = context?.getHoursText(
                rate.toDoubleOrNull() ?: 0.0,
            )

            // showFlexiInfo is checked before isFlexi, so when both are true the fixed info string
            // wins over packageRemaining.
            when {
                showFlexiInfo -> {
                    bookingVisitsFrequencyTextView.text =
                        context?.getString(R.string.flexi_package_info2)
                }

                isFlexi -> {
                    bookingVisitsFrequencyTextView.text = packageRemaining
                }

                else -> {
                    // A non-numeric packageRemaining is shown as 1 visit in this branch.
                    bookingVisitsFrequencyTextView.text = context?.getQuantityText(
                        packageRemaining.toIntOrNull() ?: 1,
                        R.plurals.home_number_of_visits,
                    )
                }
            }

            // A null or non-numeric value is formatted as 1.
            bookingContractTextView.text = (maximumCostWithDiscount?.toIntOrNull() ?: 1).run {
                PriceFormatter.formatBookingContract(
                    this,
                    requireContext(),
                )
            }

            with(binding) {
                val verticalIsSupported = bookingDetailsViewModel.isVerticalSupported
                // When the vertical is unsupported, the visit count, frequency, calendar and
                // address views are hidden. The clock icon gets extra start and end margins in
                // their place.
                if (!verticalIsSupported) {
                    bookingVisitsCountTextView.hide()
                    bookingVisitsFrequencyTextView.hide()
                    bookingCalendarImageView.hide()
                    bookingAddressImageView.hide()
                    bookingClockImageView.setMargins(
                        start = R.dimen.padding_xlarge,
                        end = R.dimen.padding_xlarge
                    )
                }
            }
        }
    }

    /**
     * Joins the plural visit count with the hours text made from price. Returns an empty string
     * when the fragment has no context.
     */
    fun formatVisitsAndPrice(price: Double, number: Int): String {
        return context?.let {
            PriceFormatter.joinWithTimes(
                it.getQuantityText(
                    number,
                    R.plurals.package_visits_plural,
                ),
                it.getHoursText(price)
            )
        }.orEmpty()
    }

    fun buildDateTimeSlot(
        price: Double,
        startDateTime: String?,
        endDateTime: String?,
        isUpcoming: Boolean,
    ): BookingDateTime {

        // The date is formatted with no zone, while the two times below use the zone that
        // getTimeZone returns for the current visit status. A null start or end time is passed as
        // an empty string.
        val date = formatLocalDateTime(
            startDateTime.orEmpty(),
            toFormat = "EEE, d MMM",
            zoneId = null
        )

        val startTime =
            formatLocalDateTime(
                startDateTime.orEmpty(),
                toFormat = "h:mm a",
                zoneId = bookingDetailsViewModel.getTimeZone(
                    bookingDetailsViewModel.bookingDetails.value?.data?.visitStatus ?: ""
                )
            )
        val endTime =
            formatLocalDateTime(
                endDateTime.orEmpty(),
                toFormat = "h:mm a",
                zoneId = bookingDetailsViewModel.getTimeZone(
                    bookingDetailsViewModel.bookingDetails.value?.data?.visitStatus ?: ""
                )
            )
        val fullTime = PriceFormatter.formatSummary(
            price,
            startTime,
            endTime,
            getString(R.string.bookings_hour_unit)
        )

        // sourceEpoch keeps the raw start string, not the formatted values.
        return BookingDateTime(
            sourceEpoch = startDateTime.orEmpty(),
            date = date,
            time = fullTime,
            isUpcoming = isUpcoming
        )
    }

    /**
     * Only ONE_TIME, RECURRING and PACKAGE set a label and icon. Any other type leaves the view as
     * it was.
     */
    fun bindRepeatabilityType(type: VisitType) {
        binding.run {
            when (type) {
                VisitType.ONE_TIME -> {
                    bookingRepeatabilityTypeTextView.text = getString(R.string.bookings_one_time)
                    bookingRepeatabilityTypeTextView.setLocalizedDrawables(R.drawable.ic_one_time)
                }

                VisitType.RECURRING -> {
                    bookingRepeatabilityTypeTextView.text = getString(R.string.bookings_recurring)
                    bookingRepeatabilityTypeTextView.setLocalizedDrawables(R.drawable.ic_recurring)
                }

                VisitType.PACKAGE -> {
                    bookingRepeatabilityTypeTextView.text =
                        getString(R.string.bookings_package)
                    bookingRepeatabilityTypeTextView.setLocalizedDrawables(R.drawable.ic_package)
                }

                else -> Unit
            }
        }
    }

    /**
     * Only makes the status views visible. Nothing here hides them again.
     */
    fun showStatus(@DrawableRes background: Int, @StringRes title: Int) {
        binding.run {
            setVisible(
                true,
                statusTextView,
                bookingStatusBackground
            )
            bookingStatusBackground.setBackgroundDrawableRes(background)
            statusTextView.text = getString(title)
        }
    }

    fun navigateToBookingDetails() {
        val visitId = bookingDetailsViewModel.visitId
        // With a null link anywhere in this chain, toString yields the string "null" as the
        // package id.
        val packageId = bookingDetailsViewModel.bookingDetails.value?.data?.packageDetails?.id.toString()
        val day = bookingDetailsViewModel.bookingDetails.value?.data?.packageDaysDetails?.day
        val duration = bookingDetailsViewModel.bookingDetails.value?.data?.visit?.cDuration
        // The schedule screen's arguments (ScheduleVisitFragmentArgs) for the visit of this package.
        navigator.navController.navigate(R.id.scheduleVisitFragment, bundleOf(
            "visitId" to visitId,
            "allowedWeekDays" to day,
            "visitDuration" to duration,
            "isReschedulingVisit" to true,
            "weekly" to false,
            "rescheduleSuccessDestinationResId" to R.id.bookingDetailsFragment,
            "packageId" to packageId
        ))
    }

    fun handleCancelBookingDeepLink() {
        // RefreshOnResultAction is invoked with the joined path segments of the pending deep link,
        // or an empty string when there are none.
        val openCancelPackageRoute = RefreshOnResultAction(this)
        // Consume a pending cancel-booking deep link only once
        if (DeepLinkRouter.hasPathPrefix(stateHolder.getString(R.string.cancelBookingDeepLink))) {
            openCancelPackageRoute(DeepLinkRouter.getPathSegmentsJoined().orEmpty())
            // Clearing pendingUri keeps later calls from running the same action again.
            DeepLinkRouter.pendingUri = null
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
