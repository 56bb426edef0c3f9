package app.booking.checkout

/**
 * The reference is captured at construction, so invoke needs no arguments.
 */
class GetPaymentDetailsContinuation(
    private val viewModel: CheckoutViewModel,
    private val reference: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.getPaymentDetails(reference)
    }
}
