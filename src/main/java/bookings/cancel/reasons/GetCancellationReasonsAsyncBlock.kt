/*
 * Wraps the view model's reason fetch as a callable suspend block.
 */
package bookings.cancel.reasons

internal class GetCancellationReasonsAsyncBlock(
    private val viewModel: CancellationReasonsViewModel
) {
    suspend operator fun invoke() {
        viewModel.getCancellationReasons()
    }
}
