package app.booking.checkout

/**
 * The reference is captured at construction, so run needs no arguments.
 */
class GetPaymentDetailsContinuation(
    private val viewModel: BookingCheckoutViewModel,
    private val reference: String
) {
    suspend fun run() {
        viewModel.getPaymentDetails(reference)
    }
}
