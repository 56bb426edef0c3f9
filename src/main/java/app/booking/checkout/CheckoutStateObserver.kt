/*
 * Maps each state of a checkout Resource onto the fragment. Loading and Failure toggle the view
 * model's loading flag, and Failure also shows a snackbar. Success copies the returned TotalData
 * into the view model's checkout summary and rebinds the summary and promo views. It then checks
 * once whether a pending promo code was actually applied.
 */
package app.booking.checkout

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.domain.model.booking.TotalData
import app.common.promoCode
import app.common.valueOrDefault

class CheckoutStateObserver(
    private val fragment: BookingCheckoutFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> fragment.checkoutViewModel.setLoading(true)
            is ResourceState.Success -> {
                fragment.checkoutViewModel.setLoading(false)
                val totalData = resource.data as TotalData?
                if (totalData != null) {
                    // If the view model holds no summary, apply yields null and the also block is
                    // skipped, so nothing is rebound.
                    fragment.checkoutViewModel.checkoutSummary?.apply {
                        promoCode = totalData.promoCode()
                        taxAmount = totalData.taxAmount
                        finalTotalAmount = totalData.payableTotal
                        // The summary's existing serviceFee is added on top of the payable total.
                        // For example, 100 payable plus a 5 fee gives a grand total of 105, while
                        // finalTotalAmount stays 100.
                        grandTotalAmount = totalData.payableTotal + serviceFee
                        subtotalAmount = totalData.subtotalFee
                    }?.also {
                        fragment.bindSummary(it)
                        fragment.bindPromoCodes(it)
                    }

                    fragment.promoCodeData?.apply {
                        code?.also {
                            // The message shows when no promotion came back, or when the returned
                            // code differs from the one entered. For example, "A" entered with "B"
                            // returned shows it.
                            if (!totalData.hasPromotion || it != totalData.promotion?.code) {
                                fragment.showSnackbar(fragment.getString(R.string.booking_promo_code_not_applied))
                            }
                            // The pending code is cleared whether or not the message showed, so
                            // each submitted code is judged once.
                            fragment.promoCodeData = null
                        }
                    }
                }
            }
            is ResourceState.Failure -> {
                fragment.checkoutViewModel.setLoading(false)
                val defaultMessage = fragment.getString(R.string.error_api_general)
                // The generic API error text is passed to valueOrDefault as the fallback message.
                fragment.showSnackbar(resource.valueOrDefault(defaultMessage))
            }
        }
    }
}
