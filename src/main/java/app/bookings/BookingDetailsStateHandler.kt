/*
 * Reacts to each state of a booking-details load for the cancel screen. Loading and Failure toggle
 * the job view model's loading flag, and Failure also shows a snackbar. Success builds the
 * BookingDateTime rows and writes them to the view model's bookingItems. On Success the rows are
 * read from the view model's bookingDetails value, not from the result argument, so that value
 * must already hold the loaded data. A recurring booking yields at most one row, built from the
 * single visit fields. Any other booking yields one row per upcoming package visit.
 */
package app.bookings

import app.common.formatLocalDateTime
import app.common.offsetMinutesString
import app.common.valueOrDefault
import app.connectivity.PriceFormatter
import app.ui.base.Resource
import app.ui.base.ResourceState
import booking.BookingDateTime
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.CancelJobFragment
import com.synolin.consumer.domain.model.bookings.details.BookingDetailsData

/**
 * Handles booking details results for [CancelJobFragment] and fills the
 * list of bookings that can be cancelled.
 */
internal class BookingDetailsStateHandler(private val fragment: CancelJobFragment) : (Resource<BookingDetailsData>) -> Unit {
    override fun invoke(result: Resource<BookingDetailsData>) {
        // States other than Loading, Success and Failure fall through to the else branch and are
        // ignored.
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.jobViewModel.setLoading(true)
            }

            // Show displays dependent on booking type
            is ResourceState.Success -> {
                // Loading is cleared before the rows are built, so the spinner stops even when no
                // details are present.
                fragment.jobViewModel.setLoading(false)
                val vm = fragment.jobViewModel

                // isRecurring decides the row shape. The recurring branch formats one visit's
                // start and end, and the other branch expands every upcoming package visit.
                if (vm.isRecurring()) {
                    val items = vm.bookingItems
                    val value = vm.bookingDetails.value
                    val data = value?.data

                    // Both the wrapper and its data must be non-null. Otherwise bookingItems is
                    // replaced with an empty list rather than left unchanged.
                    items.value = if (value != null && data != null) {
                        // A null visit id is passed through unchanged as the row's bookingId.
                        val visit = data.visit?.id
                        val date = data.visitTitle
                        // The day label is formatted with no zone, while the clock times below use
                        // the zone looked up for the current visit status, so the two can be
                        // computed in different zones.
                        val day = formatLocalDateTime(
                            dateTime = data.visitTitle,
                            toFormat = "EEE, d MMM",
                            zoneId = null
                        )
                        val start = formatLocalDateTime(
                            dateTime = data.visitTitle,
                            toFormat = "h:mm a",
                            zoneId = vm.getTimeZone(vm.getVisitStatus().orEmpty())
                        )
                        // The end time comes from visitNote and is formatted the same way as the
                        // start.
                        val end = formatLocalDateTime(
                            dateTime = data.visitNote,
                            toFormat = "h:mm a",
                            zoneId = vm.getTimeZone(vm.getVisitStatus().orEmpty())
                        )
                        // formatSummary combines visitMultiplier, the start and end strings and
                        // the hour-unit string into the row's time text.
                        val duration = PriceFormatter.formatSummary(
                            price = data.visitMultiplier,
                            price1 = start,
                            price2 = end,
                            currency = vm.resourceProvider.getString(R.string.bookings_hour_unit)
                        )
                        // sourceEpoch keeps the raw visitTitle string, and date and time carry the
                        // formatted labels.
                        arrayListOf(
                            BookingDateTime(
                                sourceEpoch = date,
                                date = day,
                                time = duration,
                                bookingId = visit
                            )
                        )
                    } else {
                        arrayListOf()
                    }
                } else {
                    // Rows are collected in a fresh list and assigned once at the end, so
                    // observers see a single update. When data is null, the empty list is still
                    // assigned.
                    val items = ArrayList<BookingDateTime>()
                    val data = vm.bookingDetails.value?.data

                    if (data != null) {
                        // Rows follow the list order of upcomingPackageVisits. Contract duration
                        // is parsed from cDuration as hours, and a missing or non-numeric value
                        // becomes 0.0; for example "2.5" gives 2.5 and "abc" gives 0.0.
                        data.upcomingPackageVisits.forEach { visit ->
                            val contractDuration =
                                data.contractDetails?.cDuration?.toDoubleOrNull()
                                    ?: 0.0
                            // A missing visit date becomes an empty string, which is still passed
                            // to formatLocalDateTime below.
                            val visitDate = visit.visitDate.orEmpty()
                            // The end is derived by offsetMinutesString from the visit date string
                            // and the contract duration. With no visit date the end is an empty
                            // string.
                            val endDate = visit.visitDate?.let {
                                offsetMinutesString(
                                    hours = contractDuration,
                                    minutes = it
                                )
                            }.orEmpty()

                            // The time text uses the same formatSummary call as the recurring
                            // branch, with the contract duration as the multiplier.
                            items.add(
                                BookingDateTime(
                                    sourceEpoch = visitDate,
                                    date = formatLocalDateTime(
                                        dateTime = visitDate,
                                        toFormat = "EEE, d MMM",
                                        zoneId = null
                                    ),
                                    time = PriceFormatter.formatSummary(
                                        price = contractDuration,
                                        price1 = formatLocalDateTime(
                                            dateTime = visitDate,
                                            toFormat = "h:mm a",
                                            zoneId = vm.getTimeZone(vm.getVisitStatus().orEmpty())
                                        ),
                                        price2 = formatLocalDateTime(
                                            dateTime = endDate,
                                            toFormat = "h:mm a",
                                            zoneId = vm.getTimeZone(vm.getVisitStatus().orEmpty())
                                        ),
                                        currency = vm.resourceProvider.getString(R.string.bookings_hour_unit)
                                    ),
                                    bookingId = visit.visitId
                                )
                            )
                        }
                    }
                    vm.bookingItems.value = items
                }
            }

            is ResourceState.Failure -> {
                fragment.jobViewModel.setLoading(false)
                // The snackbar text comes from valueOrDefault, with the general API error string
                // as the fallback.
                fragment.showSnackbar(result.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> Unit
        }
    }
}
