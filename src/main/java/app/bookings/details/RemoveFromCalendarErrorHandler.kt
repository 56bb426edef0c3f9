/*
 * Shows a snackbar through the fragment when a Resource arrives in the failure state, passing the
 * remove-from-calendar error string to valueOrDefault as the fallback text.
 */
package app.bookings.details

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * Sub-object extracted from [BookingDetailsFragment].
 */
internal class RemoveFromCalendarErrorHandler(private val fragment: BookingDetailsFragment) :
    (Resource<*>) -> Unit {
    /**
     * Only a failure acts; loading, success and any other state are ignored.
     */
    override fun invoke(p1: Resource<*>) {
        when (p1.state) {
            is ResourceState.Failure -> {
                fragment.showSnackbar(
                    p1.valueOrDefault(
                        fragment.getString(R.string.error_removing_booking_from_calendar),
                    ),
                )
            }

            else -> {}
        }
    }
}
