/*
 * Confirming removal requests calendar permission with code 301 and hands over the action that
 * removes this booking's event.
 */
package app.bookings2

import com.synolin.consumer.domain.model.bookings.FutureBookingData

class RemoveBookingFromCalendarConfirmAction(
  private val fragment: FutureBookingsFragment,
  private val booking: FutureBookingData
) : () -> Unit {

  override fun invoke() {
    fragment.requestCalendarPermission(301,
      RemoveBookingFromCalendarAction(fragment, booking))
  }
}
