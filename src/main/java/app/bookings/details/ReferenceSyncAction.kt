/*
 * Reads the visit id held by cancelJobViewModel and, when it is non-null, launches a
 * CancelJobAsyncContinuation for it on cancelBookingViewModel.
 */
package app.bookings.details

import app.bookings.CancelJobAsyncContinuation
import com.synolin.consumer.bookings.details.BookingDetailsFragment

class ReferenceSyncAction(
    private val fragment: BookingDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        // With a null visit id nothing is launched and no error is shown.
        fragment.cancelJobViewModel.getVisitId()?.let { packageReference ->
            fragment.cancelBookingViewModel.launchAsync(
                CancelJobAsyncContinuation(
                    fragment.cancelBookingViewModel,
                    packageReference
                )
            )
        }
    }
}
