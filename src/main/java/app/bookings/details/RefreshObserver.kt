package app.bookings.details

import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * Observer for handling refresh events in the booking details screen.
 * When the view model reports that a refresh is due, it navigates to the booking details.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class RefreshObserver(
    private val fragment: BookingDetailsFragment
) : (String?) -> Unit {
    // region invoke
    /**
     * Called when the observed refresh event is triggered.
     *
     * @param value The string value associated with the event (not used here).
     */
    override fun invoke(value: String?) {
        // The emitted value is ignored. Navigation depends only on shouldRefresh() at the moment
        // of emission.
        if (fragment.bookingDetailsViewModel.canRescheduleVisit) {
            fragment.navigateToBookingDetails()
        }
    }
    // endregion
}
