/*
 * Handles a chosen address for AddressesFragment by first reporting an addresses_details event
 * with the address's city and country ids, then navigating to that address's details.
 */
package address.list

import com.synolin.consumer.address.list.AddressesFragment
import com.synolin.consumer.domain.model.address.AddressData

internal class AddressSelectedHandler(private val fragment: AddressesFragment)
    : Function1<AddressData, Unit> {
    override fun invoke(addressData: AddressData) {
        val map = hashMapOf<String, Any?>(
            "city" to addressData.cityId,
            "country" to addressData.countryId
        )
        fragment.tracker.trackCustomEvent("addresses_details", map)
        fragment.navigateToDetails(addressData)
    }
}
