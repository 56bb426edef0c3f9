/*
 * Records the chosen reason in the fragment's view model and sets submitting from whether its
 * reasonResult has text.
 */
package bookings.cancel.reasons

import booking.CancellationReason
import com.synolin.consumer.bookings.cancel.reasons.CancellationReasonsFragment

class ReasonSelectedHandler(
    private val fragment: CancellationReasonsFragment,
    private val reasons: ArrayList<CancellationReason>
) : (CancellationReason) -> Unit {

    override fun invoke(reason: CancellationReason) {
        fragment.viewModel.apply {
            selectedReason = reason
            // A null reasonResult makes this null rather than false.
            submitting.value = reason.reasonResult?.isNotBlank()
            if (reason.isCustom) {
                // The custom reason is the last entry, so scrolling toward the list's end brings
                // its text field into view.
                fragment.requireBinding().reasonsRecyclerView.smoothScrollToPosition(this@ReasonSelectedHandler.reasons.size)
            }
        }
    }
}
