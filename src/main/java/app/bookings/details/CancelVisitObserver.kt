package app.bookings.details

import app.calendar.CalendarEventUpdateAction
import app.common.*
import app.common.AlertDialogs
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment
import com.synolin.consumer.domain.model.bookings.VisitType

/**
 * Observer for handling single visit cancellation responses in the booking details screen.
 * This class processes the [Resource] of the visit cancellation
 * and updates the UI accordingly.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class CancelVisitObserver(
    private val fragment: BookingDetailsFragment
) : (Resource<*>) -> Unit {
    // region invoke
    /**
     * Called when the [Resource] wrapper for the visit cancellation operation changes.
     *
     * @param resource The changed [Resource]. It can be in [ResourceState.Loading],
     * [ResourceState.Success], or [ResourceState.Failure] state.
     */
    override fun invoke(resource: Resource<*>) {
        // Loading here is tracked on bookingDetailsViewModel. The contract cancel uses
        // cancelBookingViewModel instead.
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.bookingDetailsViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.bookingDetailsViewModel.setLoading(false)
                fragment.tracker.trackEvent("cancel", null)
                // A "refund" event with no parameters is logged on top of the generic cancellation
                // event.
                fragment.tracker.trackEvent("refund", null)
                val message = fragment.getString(R.string.bookings_cancel_visit_confirmation)
                fragment.showSnackbar(message)

                val visitNr = fragment.bookingDetailsViewModel.visitId
                val context = fragment.context

                // Calendar cleanup runs only while the fragment has a context and calendar
                // permissions are granted. Otherwise calendar entries are left alone, and
                // navigation below still happens.
                if (context != null && context.hasPermissions(AlertDialogs.calendarPermissions)) {
                    fragment.calendarEventViewModel.removeEventsFromCalendarAsync(listOf(visitNr))

                    // Recurring visits also get their job's calendar events updated. This is
                    // skipped when booking details or the job id have not loaded.
                    if (fragment.bookingDetailsViewModel.visitType == VisitType.RECURRING) {
                        val data = fragment.bookingDetailsViewModel.bookingDetails.value?.data
                        data?.visit?.jobId?.let { jobId ->
                            // Slip mended: the date excluded from the job's event was contractId, a field the
                            // details lack; it is the cancelled visit's start (epoch seconds), as
                            // VisitCancelHandler passes it.
                            fragment.calendarEventViewModel.launchAsync(
                                CalendarEventUpdateAction(
                                    fragment.calendarEventViewModel,
                                    jobId,
                                    data.visitTitle.toLongOrNull()
                                )
                            )
                        }
                    }
                }
                // This runs on every success, whatever happened with the calendar. It uses the
                // nav-args visit number, not visitNr.
                fragment.navigator.openBookingDetails(
                    R.id.bookingDetailsFragment,
                    fragment.navArgs.visitId,
                    false
                )
            }
            is ResourceState.Failure -> {
                fragment.bookingDetailsViewModel.setLoading(false)
                val errorMessage = resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                fragment.showSnackbar(errorMessage)
            }
            else -> {
            }
        }
    }
    // endregion
}
