/*
 * Maps a list position to the address id at that position, stores it as the view model state and
 * offers it to the booking-check channel; a missing list or entry gives id 0.
 */
package address.list

import com.synolin.consumer.address.list.AddressesFragment
import com.synolin.consumer.domain.model.address.AddressData

class AddressSelectionHandler(private val fragment: AddressesFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val viewModel = fragment.viewModel

        @Suppress("UNCHECKED_CAST")
        val addressId = (viewModel.addresses.value?.data as List<AddressData?>?)?.get(position)?.id ?: 0
        viewModel.state = addressId

        viewModel.checkAddressBookingsActor.trySend(addressId).isSuccess
    }
}
