/*
 * A string callback that ignores its argument and calls the fragment's onCancelClicked each time
 * it runs.
 */
package app.bookings.details

import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * Sub-object extracted from [BookingDetailsFragment].
 */
internal class RefreshOnResultAction(private val fragment: BookingDetailsFragment) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.onCancelClicked()
    }
}
