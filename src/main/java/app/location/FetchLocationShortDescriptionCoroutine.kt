/*
 * Binds a LocationDetails to LocationViewModel.fetchLocationShortDescription, packaging that call
 * as a suspend function value for later use.
 */
package app.location

import com.synolin.consumer.domain.model.address.LocationDetails

class FetchLocationShortDescriptionCoroutine(
    private val viewModel: LocationViewModel,
    private val locationDetails: LocationDetails
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.fetchLocationShortDescription(locationDetails)
}
