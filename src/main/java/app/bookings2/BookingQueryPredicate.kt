/*
 * Tests a job id against the bookings list through the fragment's containsBookingForVisit; a null
 * id gives false without calling it.
 */
package app.bookings2

import com.synolin.consumer.domain.model.bookings.FutureBookingData

class BookingQueryPredicate(
  private val fragment: FutureBookingsFragment,
  private val bookings: List<FutureBookingData>
) : (String?) -> Boolean {

  override fun invoke(jobId: String?): Boolean {
    return jobId?.let {
      fragment.containsBookingForVisit(bookings, it)
    } == true
  }
}
