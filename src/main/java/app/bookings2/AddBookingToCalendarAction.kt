/*
 * Runs when the user agrees to add a booking: asks the fragment for calendar permission with
 * request code 301, handing over an AddToCalendarAction for the same booking.
 */
package app.bookings2

import android.content.Context
import com.synolin.consumer.domain.model.bookings.FutureBookingData

class AddBookingToCalendarAction(
  private val context: Context,
  private val fragment: FutureBookingsFragment,
  private val booking: FutureBookingData
) : () -> Unit {

  override fun invoke() = fragment.requestCalendarPermission(301,
    AddToCalendarAction(context, fragment, booking))
}
