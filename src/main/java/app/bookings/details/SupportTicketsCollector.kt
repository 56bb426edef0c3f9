package app.bookings.details

/**
 * Coroutine body launched from [BookingDetailsViewModel] to load the support tickets.
 */
internal class SupportTicketsCollector(private val viewModel: BookingDetailsViewModel) :
    suspend () -> Unit {
    /**
     * Each invocation calls getSupportTickets on the view model, so every launch of this body
     * repeats that load.
     */
    override suspend fun invoke() {
        viewModel.getSupportTickets()
    }
}

/**
 * Coroutine body created inside [BookingDetailsViewModel.getSupportTickets] that loads the support tickets again.
 */
internal class SupportTicketsReload(private val viewModel: BookingDetailsViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.getSupportTickets()
    }
}
