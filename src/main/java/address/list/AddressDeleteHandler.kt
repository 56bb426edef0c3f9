/*
 * Reacts to each state of an address delete request for AddressesFragment by toggling the view
 * model's loading flag. On success it removes the deleted address from the fragment's adapter and
 * passes the shortened list back to the view model. On failure it shows a snackbar with the server
 * message or a general error.
 */
package address.list

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.address.list.AddressesFragment

class AddressDeleteHandler(private val fragment: AddressesFragment) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.state) {

            is ResourceState.Loading -> {
                fragment.viewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)

                // Success carries the deleted id; a null id, or an id not found in the adapter,
                // leaves the list untouched.
                val deletedId = resource.data as Int? ?: return
                val addressIndex = fragment.addressesAdapter.addresses.indexOfFirst { it.id == deletedId }
                if (addressIndex == -1) return

                fragment.addressesAdapter.run {
                    this.addresses.removeAt(addressIndex)
                    notifyItemRemoved(addressIndex)
                }
                // Keeps the view model's copy in step with the adapter after the removal.
                fragment.viewModel.setUserAddresses(fragment.addressesAdapter.addresses)
            }

            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)

                val defaultMessage = fragment.getString(R.string.error_api_general)
                val message = resource.valueOrDefault(defaultMessage)
                fragment.showSnackbar(message)
            }
        }
    }
}
