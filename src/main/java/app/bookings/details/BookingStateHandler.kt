/*
 * Binds one booking-details result into the fragment's views. A loading Resource turns the view
 * model's loading flag on. A failure turns it off and shows a snackbar. A success with data fills
 * the title, time slots, price columns, service provider, status banner and report-issue entry.
 * The handler keeps no state of its own: it reads and writes the fragment and its view models, and
 * some checks read bookingDetailsViewModel.bookingDetails rather than the passed response.
 */
package app.bookings.details

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.hide
import app.common.loadImage
import app.common.setVisible
import app.common.setVisibleIf
import app.common.valueOrDefault
import app.connectivity.DeepLinkRouter
import app.connectivity.PriceFormatter
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.ui.content.ContentAdapter
import bookingdetails.ActionCheckedListener
import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment
import com.synolin.consumer.domain.model.bookings.VisitStatus
import com.synolin.consumer.domain.model.bookings.VisitType
import com.synolin.consumer.domain.model.bookings.fromValue
import com.synolin.consumer.domain.model.bookings.details.BookingDetailsData
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime

/**
 * Sub-object extracted from [BookingDetailsFragment].
 */
internal class BookingStateHandler(private val fragment: BookingDetailsFragment) :
    (Resource<BookingDetailsData>) -> Unit {
    /**
     * Only loading, success and failure states act; any other state falls to the empty branch and
     * changes nothing.
     */
    override fun invoke(p1: Resource<BookingDetailsData>) {
        when (p1.state) {
            is ResourceState.Loading -> {
                fragment.bookingDetailsViewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.bookingDetailsViewModel.setLoading(false)
                // A success whose data is null binds nothing, leaving the loading flag already
                // cleared and all views as they were.
                p1.data?.let { response ->
                    fragment.requireBinding().apply {
                        // Only the three known visit types set the title; any other type keeps the
                        // view's current text. The context is read with ?., so a detached fragment
                        // writes a null title.
                        fragment.bindRepeatabilityType(response.visitType)
                        when (response.visitType) {
                            VisitType.ONE_TIME -> bookingTitleTextView.text =
                                fragment.context?.getString(R.string.bookings_details_title_single)

                            VisitType.RECURRING -> bookingTitleTextView.text =
                                fragment.context?.getString(R.string.bookings_details_title_recurring)

                            VisitType.PACKAGE -> bookingTitleTextView.text = PriceFormatter.pickLocalized(
                                response.packageDetails?.name,
                                response.packageDetails?.nameAr,
                            )

                            else -> {}
                        }
                        // The id shown comes from the navigation arguments, not from the response.
                        bookingIdTextView.text = fragment.navArgs.visitId

                        if (response.visitType == VisitType.PACKAGE) {
                            // The summary is filled only for packages; rate falls back to "1" when
                            // the visit or its cDuration is null, and isFlexi is always false
                            // here.
                            fragment.bindSummaryViews(
                                rate = response.visit?.cDuration ?: "1",
                                maximumCostWithDiscount = response.packageDetails?.durationWeeksCount,
                                cardRemaining = response.getDaysPerVisit().toString(),
                                packageRemaining = response.getNumberOfVisitsPerPackage().toString(),
                                isFlexi = false,
                                showFlexiInfo = response.isFlexiVisitAvailable(),
                            )
                        }

                        val company = response.companyDetails

                        // The logo views are only ever made visible here; when there is no logo
                        // their visibility stays as the layout set it.
                        if (company?.companyLogo != null) {
                            val visibleViews = arrayOf(companyBackgroundView, bookingCompanyLogoImageView)
                            setVisible(true, *visibleViews)
                            company.companyLogo?.let { logo ->
                                bookingCompanyLogoImageView.loadImage(logo)
                            }
                        }

                        // There is one slot per upcoming package visit, or else a single slot. A
                        // package slot is marked upcoming only when its visitDate differs from
                        // visitTitle, so the visit matching the booking's own start is not.
                        fragment.bookingDetailsViewModel.bookingItems =
                            if (response.HasUpcomingPackageVisits) {
                                response.upcomingPackageVisits.map {
                                    // For visitDate "1700000000" and visitMultiplier 2, the end is
                                    // 1700000000 + 7200 = "1700007200". A visitDate that is not a
                                    // number counts as 0, giving "7200", and a null visitDate
                                    // gives "" for both start and end.
                                    fragment.buildDateTimeSlot(
                                        price = response.visitMultiplier,
                                        startDateTime = it.visitDate ?: "",
                                        // The end: the visit's start (epoch seconds) and its hours.
                                        endDateTime = it.visitDate?.let { date ->
                                            ((date.toLongOrNull() ?: 0L) + (response.visitMultiplier * 3600).toLong()).toString()
                                        } ?: "",
                                        isUpcoming =
                                        it.visitDate != response.visitTitle,
                                    )
                                }
                            } else {
                                // Without upcoming package visits, the single slot uses visitTitle
                                // as its start and visitNote as its end, and it is never marked
                                // upcoming.
                                listOf(
                                    fragment.buildDateTimeSlot(
                                        price = response.visitMultiplier,
                                        startDateTime = response.visitTitle,
                                        endDateTime = response.visitNote,
                                        isUpcoming = false,
                                    ),
                                )
                            }

                        // The adapter gets only the first slot, so at most one row is listed
                        // however many bookingItems there are.
                        fragment.bookingDateTimeAdapter = ContentAdapter(
                            fragment.bookingDetailsViewModel.bookingItems.take(1),
                            1,
                        )

                        bookingDateTimeRecyclerView.apply {
                            isNestedScrollingEnabled = false
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(context)
                            adapter = fragment.bookingDateTimeAdapter
                        }

                        // take(1).size is 1 for a non-empty list and 0 for an empty one, so this
                        // holds for at most one item. With 0 or 1 slots the button is hidden and
                        // isFirstLoad cleared; with 3 slots the button stays and isFirstLoad keeps
                        // its value.
                        bookingDateTimeButton.takeIf {
                            fragment.bookingDetailsViewModel.bookingItems.size <=
                                fragment.bookingDetailsViewModel.bookingItems.take(1).size
                        }?.let {
                            it.hide()
                            fragment.bookingDetailsViewModel.isFirstLoad = false
                        }

                        // Missing address or provider names show as empty text rather than null.
                        bookingAddressTextView.text = response.addressDetails?.name ?: ""
                        bookingServiceProvidersTextView.text = response.spDetails?.serviceProviderName ?: ""
                        val currency = response.visit?.currency ?: ""

                        // Column VISIT
                        fragment.requireBinding().bookingVatPriceTextView.text = PriceFormatter.formatPrice(
                            response.getVisitQuantity(),
                            response.visitStatus,
                        )
                        // Column PROMO
                        fragment.requireBinding().apply {
                            // The promo row is written only when visitHours is above zero, and it
                            // shows a negative price. At zero or below, both promo texts keep
                            // their previous values.
                            if (response.visitHours > 0) {
                                bookingPromoCodeTextView.text = fragment.getString(
                                    R.string.bookings_promo_code,
                                )
                                bookingPromoCodePriceTextView.text = PriceFormatter.formatNegativePrice(
                                    response.visitHours,
                                    response.visitStatus,
                                )
                            }
                        }
                        // Column ITEMS
                        fragment.requireBinding().apply {
                            // The items row always uses a count of 1, unlike the package total
                            // below, which uses getDaysPerVisit.
                            bookingServiceTitleTextView.text = fragment.formatVisitsAndPrice(response.visitMultiplier, 1)
                            bookingServicePriceTextView.text = PriceFormatter.formatPrice(
                                response.WorkItemTotal,
                                response.visitStatus,
                            )
                            // Names and prices are mapped from the same list in the same order.
                            // After joining with line breaks, the nth line of each view belongs to
                            // the same item.
                            val itemNames = response.pendingWorkItems.map {
                                PriceFormatter.pickLocalized(it.name, it.nameAr)
                            }
                            val itemPrices = response.pendingWorkItems.map {
                                PriceFormatter.formatPrice(it.totalAmount, response.visitStatus)
                            }
                            // With no pending items, both views keep their previous text.
                            if (itemNames.isNotEmpty()) {
                                bookingCleaningToolsTextView.text = itemNames.joinToString("\n")
                                bookingCleaningToolsPriceTextView.text = itemPrices.joinToString("\n")
                            }
                        }
                        // Column TOTAL (PACKAGE)
                        if (response.visitType == VisitType.PACKAGE) {
                            // The package total uses the visit multiplier over getDaysPerVisit
                            // days, and its four views are only ever made visible, never hidden
                            // here.
                            fragment.requireBinding().apply {
                                contractPriceTextView.text = fragment.formatVisitsAndPrice(
                                    response.visitMultiplier,
                                    response.getDaysPerVisit(),
                                )
                                contractPriceAmountTextView.text = PriceFormatter.formatPrice(
                                    response.totalAmount,
                                    response.visitStatus,
                                )
                                val visibleViews = arrayOf(
                                    contractPriceAmountTextView,
                                    contractPriceTextView,
                                    contractPriceSeparatorView,
                                    contractPriceTitleTextView,
                                )
                                setVisible(true, *visibleViews)
                                // The fee info button shows only when contractAmount of the view
                                // model's current booking details is above zero; a missing value
                                // counts as 0.0 and hides it.
                                setVisible(
                                    (
                                        fragment.bookingDetailsViewModel.bookingDetails.value?.data
                                            ?.contractAmount ?: 0.0
                                        ) > 0,
                                    contractPriceServiceFeeInfoButton,
                                )
                            }
                        }
                        // Column VENDOR
                        response.spDetails?.serviceProviderName?.let { name ->
                            fragment.requireBinding().apply {
                                // Only reached when the provider name is non-null, and it writes
                                // the same name set earlier.
                                bookingServiceProvidersTextView.text = name
                                val visibleViews = arrayOf(
                                    bookingServiceProvidersTitleTextView,
                                    bookingServiceProvidersTextView,
                                    serviceProvidersSeparatorView,
                                )
                                setVisible(true, *visibleViews)
                                // The favourite box and its info button need all three conditions:
                                // the config value parses to true (only "true", in any letter
                                // case, does), the visit is not cancelled, and the live booking
                                // details carry a provider id.
                                setVisible(
                                    fragment.rateVisitViewModel.config.getRawString("favorite_sp_enabled").toBoolean() &&
                                        !fragment.bookingDetailsViewModel.isVisitCancelled &&
                                        fragment.bookingDetailsViewModel.bookingDetails.value?.data
                                            ?.spDetails?.serviceProviderId != null,
                                    favoriteServiceProviderCheckBox,
                                    favoriteServiceProviderInfoButton,
                                )
                            }
                        }
                        // Column TOTAL
                        fragment.requireBinding().apply {
                            val visit = response.visit
                            val contractDetails = response.contractDetails
                            // With visitHours above zero the promo total is used, otherwise the
                            // plain total; either may be null.
                            val price = when (response.visitHours > 0) {
                                true -> visit?.cPromoTotal
                                false -> visit?.total
                            }
                            // The total is written only when the visit has a status. A cancelled
                            // visit shows the cancellation fee. Any other status shows the chosen
                            // price, falling back to the contract price and then to an empty
                            // string. For example, visitHours 3 with a null cPromoTotal and a
                            // contract cPrice of "500" shows "500" in the visit's currency.
                            visit?.status?.let { visitStatus ->
                                when (fromValue(visitStatus)) {
                                    VisitStatus.CANCELLED -> {
                                        bookingPriceTextView.text = PriceFormatter.formatPriceString(
                                            response.cancellationFee.toString(),
                                            currency,
                                        )
                                    }

                                    else -> {
                                        bookingPriceTextView.text = PriceFormatter.formatPriceString(
                                            price ?: (contractDetails?.cPrice ?: ""),
                                            currency,
                                        )
                                    }
                                }
                            }
                        }
                        // Visibility follows canRescheduleVisit from the view model each time a
                        // success is bound.
                        rescheduleButton.setVisibleIf(
                            fragment.bookingDetailsViewModel.canRescheduleVisit,
                        )
                        // Data
                        fragment.requireBinding().apply {
                            // Written once more here, so this value with its empty fallback is the
                            // provider field's final text.
                            bookingServiceProvidersTextView.text = response.spDetails?.serviceProviderName ?: ""
                            // Set from the details, not tapped: the box's listener (which tells the server) is off meanwhile.
                            favoriteServiceProviderCheckBox.setOnCheckedChangeListener(null)
                            favoriteServiceProviderCheckBox.isChecked = fragment.bookingDetailsViewModel.isSpActive
                            favoriteServiceProviderCheckBox.setOnCheckedChangeListener(ActionCheckedListener(fragment, 0))
                        }
                        // Everything in this block, including the deep-link handling and the
                        // report-issue check below, runs only when the visit has a non-null
                        // status.
                        response.visit?.status?.let {
                            val visitStatus = fromValue(it)
                            fragment.requireBinding().apply {
                                // Cancelled, started and ended visits get a coloured status
                                // banner; any other status shows the cancel-service text instead.
                                when (visitStatus) {
                                    VisitStatus.CANCELLED -> {
                                        fragment.showStatus(
                                            R.drawable.background_booking_details_cancelled,
                                            R.string.bookings_cancelled,
                                        )
                                    }

                                    VisitStatus.WORK_STARTED -> {
                                        fragment.showStatus(
                                            R.drawable.background_gradient_green,
                                            R.string.bookings_ongoing,
                                        )
                                    }

                                    VisitStatus.WORK_ENDED -> {
                                        fragment.showStatus(
                                            R.drawable.background_gradient_blue,
                                            R.string.bookings_finished,
                                        )
                                        // The rate entry appears for finished visits only when the
                                        // navigation arguments say the visit is not rated yet.
                                        if (!fragment.navArgs.isRated) {
                                            val visibleViews = arrayOf(rateButton, rateSeparator)
                                            setVisible(true, *visibleViews)
                                        }
                                    }

                                    else -> {
                                        bookingCancelServiceTextView.setVisibleIf(true)
                                    }
                                }
                            }
                            // A matching reschedule link is cleared and the fragment navigates;
                            // the report link below follows the same pattern with
                            // onSupportClicked.
                            onDeepLink(fragment.stateHolder, R.string.rescheduleBookingDeepLink) {
                                fragment.navigateToBookingDetails()
                            }
                            onDeepLink(
                                fragment.stateHolder,
                                R.string.reportBookingDeepLink,
                            ) {
                                // The report-request screens it named (BookingsDirections, ReportType) exist
                                // nowhere in the tree or its graphs: the link opens the report issue, as the
                                // report button does.
                                fragment.onSupportClicked()
                            }
                            // The cancel deep link is handled only once cancelFeesResult holds
                            // data.
                            if (fragment.cancelBookingViewModel.cancelFeesResult.value?.data != null) {
                                fragment.handleCancelBookingDeepLink()
                            }
                            val viewModel = fragment.bookingDetailsViewModel
                            // visitTitle is read as epoch seconds and compared with now minus the
                            // allowed days. That limit comes from config and defaults to 30 when
                            // missing or not a number. With 30 days, a visit 10 days ago passes
                            // and one 40 days ago does not. A visitTitle that does not parse fails
                            // the check.
                            val showReportIssue =
                                viewModel.config.getRawString("show_report_issue_button").toBoolean() &&
                                    (
                                        viewModel.bookingDetails.value?.data?.visitTitle?.toLongOrNull()
                                            ?.let { visitTime ->
                                                val allowedDays = viewModel.config
                                                    .getRawString("report_issue_allowed_days")
                                                    .toIntOrNull() ?: 30
                                                // Issues can only be reported within the allowed number of days
                                                visitTime > LocalDateTime.now()
                                                    .minusDays(allowedDays.toLong())
                                                    .toEpochSecond(OffsetDateTime.now().offset)
                                            } ?: false
                                        ) &&
                                    // (isReportBlocked, its last term, exists nowhere: dropped.)
                                    !viewModel.isVisitCancelled
                            // When shown, support tickets are loaded through the view model;
                            // otherwise the report entry is hidden.
                            if (showReportIssue) {
                                fragment.bookingDetailsViewModel.launchAsync(
                                    SupportTicketsCollector(fragment.bookingDetailsViewModel),
                                )
                            } else {
                                bookingReportIssueTextView.hide()
                            }
                        }
                        // Cleared again after all binding, matching the clear at the start of the
                        // success branch.
                        fragment.bookingDetailsViewModel.setLoading(false)
                    }
                }
            }

            is ResourceState.Failure -> {
                // A failure clears the loading flag before showing the snackbar, with the general
                // API error string passed as the fallback to valueOrDefault.
                fragment.bookingDetailsViewModel.setLoading(false)
                fragment.showSnackbar(
                    p1.valueOrDefault(
                        fragment.getString(R.string.error_api_general),
                    ),
                )
            }

            else -> {}
        }
    }
}

/** Runs [action] once for a pending deep link starting with [link], clearing it. */
private fun onDeepLink(router: DeepLinkRouter, @StringRes link: Int, action: () -> Unit) {
    // The link text is the router's string for the given resource. When hasPathPrefix is false,
    // nothing is cleared and the action does not run.
    if (DeepLinkRouter.hasPathPrefix(router.getString(link))) {
        DeepLinkRouter.pendingUri = null
        action()
    }
}
