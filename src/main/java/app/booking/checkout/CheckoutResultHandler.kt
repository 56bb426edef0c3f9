/*
 * Routes a checkout submission result to the fragment. Loading turns on the view model's loading
 * flag. Success turns it off and opens confirmation. Failure turns it off and passes the error
 * text, or a general API error string, to submitPayment.
 */
package app.booking.checkout

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment

class CheckoutResultHandler(
    private val fragment: BookingCheckoutFragment,
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        with(fragment) {
            when (resource.state) {
                ResourceState.Loading -> checkoutViewModel.setLoading(true)
                ResourceState.Success -> {
                    checkoutViewModel.setLoading(false)
                    openConfirmation()
                }
                is ResourceState.Failure -> {
                    checkoutViewModel.setLoading(false)
                    submitPayment(resource.valueOrDefault(getString(R.string.error_api_general)))
                }
            }
        }
    }
}
