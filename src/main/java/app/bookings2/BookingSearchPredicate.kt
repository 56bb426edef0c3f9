/*
 * Tests a visit id against the bookings list through the fragment's containsBookingForVisit; a
 * null id gives false without calling it.
 */
package app.bookings2

import com.synolin.consumer.domain.model.bookings.FutureBookingData

class BookingSearchPredicate(
  private val fragment: FutureBookingsFragment,
  private val bookings: List<FutureBookingData>
) : (String?) -> Boolean {

  override fun invoke(visitId: String?): Boolean = visitId?.let {
    fragment.containsBookingForVisit(bookings, it)
  } == true
}
