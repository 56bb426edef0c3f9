/*
 * Fixes the cancel-all flag and id text at construction, so each invoke resubmits those same
 * values through the view model.
 */
package bookings.cancel.reasons

internal class SubmitCancellationReasonAsyncBlock(
    private val viewModel: CancellationReasonsViewModel,
    private val isCustomReason: Boolean,
    private val reasonText: String
) {
    suspend operator fun invoke() {
        viewModel.submitCancellationReason(isCustomReason, reasonText)
    }
}
