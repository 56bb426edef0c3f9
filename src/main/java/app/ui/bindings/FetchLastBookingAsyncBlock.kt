/*
 * Wraps fetchLastBooking as a suspend function value, fixing its refresh flag at construction.
 */
package app.ui.bindings

class FetchLastBookingAsyncBlock(
    private val viewModel: HelpViewModel,
    private val forceRefresh: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchLastBooking(forceRefresh)
    }
}
