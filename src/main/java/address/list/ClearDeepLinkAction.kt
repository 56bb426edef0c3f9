/*
 * Navigates to the details screen with no address, as done for add-address deep links.
 */
package address.list

import com.synolin.consumer.address.list.AddressesFragment

class ClearDeepLinkAction(private val fragment: AddressesFragment) : () -> Unit {

    override fun invoke() {
        fragment.navigateToDetails(null)
    }
}
