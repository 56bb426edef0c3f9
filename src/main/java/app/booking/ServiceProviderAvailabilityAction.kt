/*
 * Captures availability parameters, and calling the object passes them to the view model's service
 * provider availability lookup.
 */
package app.booking

import com.synolin.consumer.domain.model.booking.AvailabilityParameters

class ServiceProviderAvailabilityAction(
    private val viewModel: BookingViewModel,
    private val parameters: AvailabilityParameters
) {
    suspend operator fun invoke() {
        viewModel.getServiceProviderAvailability(parameters)
    }
}
