/*
 * Handles the outcome of cancelling one visit. On Success it tracks cancel and refund events and
 * updates calendar entries when permissions allow. It then shows a confirmation snackbar and opens
 * cancellation reasons for the selected bookingId with isContract = false. Loading and Failure
 * drive the cancel view model's loading flag.
 */
package app.bookings

import app.calendar.CalendarEventUpdateAction
import app.calendar.CalendarEventViewModel
import app.common.hasPermissions
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.CancelJobFragment
import app.common.AlertDialogs

internal class VisitCancelHandler(private val fragment: CancelJobFragment) : (Resource<Any>) -> Unit {
    override fun invoke(result: Resource<Any>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.cancelBookingViewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.cancelBookingViewModel.setLoading(false)
                fragment.tracker.trackEvent("cancel", null)
                fragment.tracker.trackEvent("refund", null)
                // The selected booking id is read before the calendar step and is used only for
                // the non-recurring removal.
                val id = fragment.jobViewModel.bookingId
                val context = fragment.context
                if (context != null && context.hasPermissions(AlertDialogs.calendarPermissions)) {
                    // For recurring bookings, CalendarEventUpdateAction gets the package id from
                    // getVisitId and a visit id parsed from visitTitle. For example "17" gives
                    // 17L, while a missing or non-numeric value such as "abc" gives null.
                    if (fragment.jobViewModel.isRecurring()) {
                        fragment.jobViewModel.getVisitId()?.let {
                            fragment.paymentViewModel.value.launchAsync(
                                CalendarEventUpdateAction(
                                    calendarEventViewModel = fragment.paymentViewModel.value,
                                    packageId = it,
                                    visitId = fragment.jobViewModel.bookingDetails.value?.data?.visitTitle?.let { it1 ->
                                        it1.toLongOrNull()
                                    }
                                )
                            )
                        }

                    } else {
                        // For non-recurring bookings, only the single selected id is removed.
                        fragment.paymentViewModel.value.removeEventsFromCalendarAsync(
                            listOf(id)
                        )
                    }
                }

                fragment.showSnackbar(fragment.getString(R.string.bookings_cancel_visit_confirmation))

                // Navigation runs whatever the calendar permission, and unlike the contract flow
                // it does not depend on getVisitId.
                fragment.navigator.openCancellationReasons(
                    fromView = R.id.bookingDetailsFragment,
                    bookingId = fragment.jobViewModel.bookingId,
                    isContract = false
                )
            }

            is ResourceState.Failure -> {
                fragment.cancelBookingViewModel.setLoading(false)
                fragment.showSnackbar(result.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> Unit
        }
    }
}
