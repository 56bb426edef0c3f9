/*
 * Captures a total body, and calling the object asks the view model for the total.
 */
package app.booking

import com.synolin.consumer.domain.model.booking.TotalBody

class TotalAction(
    private val viewModel: BookingViewModel,
    private val body: TotalBody
) {
    suspend operator fun invoke() {
        viewModel.getTotal(body)
    }
}
