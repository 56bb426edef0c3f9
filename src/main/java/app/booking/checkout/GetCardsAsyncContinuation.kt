package app.booking.checkout

/**
 * invoke suspends until getCards returns.
 */
class GetCardsAsyncContinuation(private val viewModel: CheckoutViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.getCards()
    }
}
