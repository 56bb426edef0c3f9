/*
 * Reacts to the result of applying a promo code. On success it tracks the applied code and
 * recomputes the total when the checkout summary yields a total request body. It then reloads the
 * payment methods and stores the promo data on the fragment. On failure it shows the error, or a
 * general message, in a snackbar; loading only toggles the flag.
 */
package app.booking.checkout

import app.booking.TotalAction
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.domain.model.promocodes.PromoCodeData

class PromoCodeResultHandler(
    private val fragment: BookingCheckoutFragment,
) : (Resource<PromoCodeData>) -> Unit {
    override fun invoke(resource: Resource<PromoCodeData>) {
        with(fragment) {
            when (resource.state) {
                ResourceState.Loading -> checkoutViewModel.setLoading(true)
                ResourceState.Success -> {
                    checkoutViewModel.setLoading(false)
                    tracker.trackPromoCodeApplied(resource.data)
                    val totalBody =
                        args.checkoutSummary.toTotalBody()
                    // When toTotalBody returns null, the total is not recomputed, but payment
                    // methods are still fetched and the promo data is still stored.
                    if (totalBody != null) {
                        val bookingViewModel = totalViewModel
                        val totalAction =
                            TotalAction(bookingViewModel, totalBody)

                        // The total action runs through the total view model's launchAsync, passed
                        // as a function reference instead of being called here.
                        bookingViewModel.launchAsync(
                            totalAction::invoke,
                        )
                    }
                    fetchPaymentMethods()
                    promoCodeData = resource.data
                }
                is ResourceState.Failure -> {
                    checkoutViewModel.setLoading(false)
                    showSnackbar(
                        resource.valueOrDefault(
                            getString(R.string.error_api_general),
                        ),
                    )
                }
            }
        }
    }
}
