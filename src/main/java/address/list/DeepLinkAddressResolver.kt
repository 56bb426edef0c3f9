/*
 * Finds the first address whose id equals the given id and opens its details only if it is
 * editable; no match or a read-only address does nothing.
 */
package address.list

import com.synolin.consumer.address.list.AddressesFragment
import com.synolin.consumer.domain.model.address.AddressData

class DeepLinkAddressResolver(
    private val fragment: AddressesFragment,
    private val addresses: List<AddressData>
) : (Int?) -> Unit {

    override fun invoke(addressId: Int?) {
        addresses.firstOrNull { it.id == addressId }
            ?.takeIf { it.isEditable }
            ?.let(fragment::navigateToDetails)
    }
}
