/*
 * Wraps the adapter's onReasonSelected callback as a plain function so a CustomReasonWatcher can
 * report edited reasons.
 */
package bookings.cancel.reasons

import booking.CancellationReason

class AdapterReasonListener(private val adapter: CancellationReasonsAdapter) : (CancellationReason) -> Unit {

    override fun invoke(reason: CancellationReason) {
        adapter.onReasonSelected(reason)
    }
}
