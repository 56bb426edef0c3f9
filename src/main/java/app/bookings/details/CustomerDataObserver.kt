package app.bookings.details

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.bookings.details.BookingDetailsFragment
import com.synolin.consumer.domain.model.customer.CustomerData

/**
 * Observer for handling customer data responses in the booking details screen.
 * This class processes the [Resource] holding the customer data
 * and updates the session state with the fetched customer information.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class CustomerDataObserver(
    private val fragment: BookingDetailsFragment
) : (Resource<*>) -> Unit {

    // region invoke
    /**
     * Called when the [Resource] wrapper for the customer data operation changes.
     *
     * @param resource The changed [Resource]. It can be in [ResourceState.Loading],
     * [ResourceState.Success], or [ResourceState.Failure] state.
     */
    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.bookingDetailsViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                (resource.data as CustomerData?)?.let { customerData ->
                    with(fragment.bookingDetailsViewModel) {
                        // Each null field keeps the current user's value, so a partial response
                        // updates only the fields it carries.
                        val name = customerData.name ?: fragment.bookingDetailsViewModel.sessionState.getUserInfo().name
                        val email = customerData.email ?: fragment.bookingDetailsViewModel.sessionState.getUserInfo().email
                        fragment.bookingDetailsViewModel.sessionState.updateUserNameAndEmail(name, email)
                    }
                }
                // Loading is cleared after the session update, and also when the data is null.
                fragment.bookingDetailsViewModel.setLoading(false)
            }
            is ResourceState.Failure -> {
                fragment.bookingDetailsViewModel.setLoading(false)
                // Only resource.message is shown. With no message, nothing appears, and there is
                // no generic fallback here.
                resource.message?.let { fragment.showSnackbar(it) }
            }
            else -> {
            }
        }
    }
    // endregion
}
