package app.booking.checkout

/**
 * run suspends until getCards returns.
 */
class GetCardsAsyncContinuation(private val viewModel: BookingCheckoutViewModel) {
    suspend fun run() {
        viewModel.getCards()
    }
}
