/*
 * Receives location outcomes: location details with an enableLocation flag, an exception on error,
 * or resolved address details.
 */
package app.location

import com.synolin.consumer.address.model.AddressDetails
import com.synolin.consumer.domain.model.address.LocationDetails

interface LocationCallback2 {
    fun onLocationResult(locationDetails: LocationDetails, enableLocation: Boolean)
    fun onError(exception: Exception)
    fun onAddressDetails(addressDetails: AddressDetails)
}
