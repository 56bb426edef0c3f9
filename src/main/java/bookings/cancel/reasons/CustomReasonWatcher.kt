/*
 * Text watcher for the custom reason's input field. Only afterTextChanged does anything.
 */
package bookings.cancel.reasons

import android.text.Editable
import android.text.TextWatcher
import booking.CancellationReason

class CustomReasonWatcher(
    private val holder: CancellationReasonViewHolder,
    private val reason: CancellationReason,
    private val onReasonChanged: (CancellationReason) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /** no op */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /** no op */
    }

    override fun afterTextChanged(editable: Editable?) {
        // The check ignores edits once this row is no longer the selected custom row, so text
        // shown on a recycled row is not written into this reason.
        if (holder.isReasonSelected(reason)) {
            // Input is trimmed, so "  late  " is stored as "late".
            reason.reasonResult = editable.toString().trim()
            onReasonChanged.invoke(reason)
        }
    }
}
