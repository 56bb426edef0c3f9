/*
 * Reacts to the result of checking which bookings deleting an address would cancel. Loading turns
 * the view model's loading flag on, while success and failure both turn it off. After that,
 * success shows a dialog explaining the deletion and failure shows a snackbar. The dialog is given
 * an AddressStateCheck, which passes the state on to the delete actor.
 */
package address.list

import app.common.getQuantityText
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.address.list.AddressesFragment
import com.synolin.consumer.domain.model.address.AddressBookingsToBeCancelledData

internal class AddressStateObserver(private val fragment: AddressesFragment) :
    Function1<Resource<AddressBookingsToBeCancelledData>, Unit> {
    override fun invoke(resource: Resource<AddressBookingsToBeCancelledData>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.viewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)
                // A success with no data stops here once loading is cleared, so no dialog appears.
                val addressBookings = resource.data ?: return
                // When any visit would be cancelled, the message is filled with three pluralised
                // counts: all visits, those with cancellation fees and those with refunds. For
                // example, counts of 3, 1 and 0 each go through package_visits_plural. Otherwise
                // the plain delete info text is used.
                fragment.settings.showErrorDialog(
                    if (addressBookings.hasAnyVisitsToBeCancelled()) fragment.getString(
                        R.string.addresses_delete_bookings_info,
                        fragment.context?.getQuantityText(
                            addressBookings.numberOfVisitsToBeCancelled,
                            R.plurals.package_visits_plural
                        ),
                        fragment.context?.getQuantityText(
                            addressBookings.numberOfVisitsToBeCancelledWithCancellationFees,
                            R.plurals.package_visits_plural
                        ),
                        fragment.context?.getQuantityText(
                            addressBookings.numberOfVisitsToBeCancelledWithRefunds,
                            R.plurals.package_visits_plural
                        )
                    ) else fragment.getString(R.string.addresses_delete_info),
                    AddressStateCheck(fragment)
                )
            }
            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                // The general API error string is the default passed to valueOrDefault.
                fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}
