/*
 * Offers the view model's current state to deleteAddressActor through trySend, which never
 * suspends.
 */
package address.list

import com.synolin.consumer.address.list.AddressesFragment

internal class AddressStateCheck(private val fragment: AddressesFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.run {
            deleteAddressActor.trySend(state).isFailure
        }
    }
}
