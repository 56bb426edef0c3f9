/*
 * Fills the cancel screen's list with a header string followed by the given booking rows, then
 * attaches a fresh adapter and layout manager. The header is the recurring-cancel string for
 * recurring bookings and the all-bookings string otherwise.
 */
package app.bookings

import androidx.recyclerview.widget.LinearLayoutManager
import booking.BookingDateTime
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.CancelJobFragment
import ui.list.BookingListAdapter

internal class CancelListResultHandler(private val fragment: CancelJobFragment) : (List<BookingDateTime>) -> Unit {
    override fun invoke(result: List<BookingDateTime>) {
        // Nothing is bound when the fragment has no context.
        fragment.context?.let { ctx ->
            val items = arrayListOf(
                fragment.getString(
                    if (fragment.jobViewModel.isRecurring()) {
                        R.string.bookings_cancel_recurring
                    } else {
                        R.string.bookings_all
                    }
                ) as Any
            )

            items.addAll(result)

            val adapter = BookingListAdapter(
                items, fragment.jobViewModel.bookingId, {
                    // A selection writes straight back to jobViewModel.bookingId, which the
                    // visit-cancel flow later reads.
                    fragment.jobViewModel.bookingId = it
                }
            )

            fragment.requireBinding().recyclerList.layoutManager =
                LinearLayoutManager(ctx)
            fragment.requireBinding().recyclerList.adapter = adapter
        }
    }
}
