package app.bookings.details

import com.synolin.consumer.bookings.details.BookingDetailsFragment
import com.synolin.consumer.domain.model.bookings.VisitStatus

/**
 * Observer that opens support when the given visit status is
 * [VisitStatus.WORK_STARTED] or [VisitStatus.WORK_ENDED].
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 * @param status The [VisitStatus] of the visit.
 */
class VisitStatusObserver(
    private val fragment: BookingDetailsFragment,
    private val status: VisitStatus
) : (String?) -> Unit {
    // region invoke
    /**
     * Called when the observed event is triggered.
     *
     * @param visitNumber The value associated with the event (not used here).
     */
    override fun invoke(visitNumber: String?) {
        // status is fixed at construction, so every emission reaches the same decision. The
        // emitted visit number plays no part.
        if (status == VisitStatus.WORK_STARTED ||
            status == VisitStatus.WORK_ENDED
        ) {
            fragment.onSupportClicked()
        }
    }
    // endregion
}
