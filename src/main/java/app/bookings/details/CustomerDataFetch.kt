/*
 * Wraps the view model's customer fetch as a suspend callable object.
 */
package app.bookings.details

class CustomerDataFetch(
    private val viewModel: BookingDetailsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.fetchCustomerData()
    }
}
