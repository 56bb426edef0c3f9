/*
 * Reports whether a payment method equals the one currently selected in the checkout view model,
 * which the adapter uses as its selection check.
 */
package app.booking.checkout

import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.booking.model.PaymentMethod

class PaymentMethodSelectedCheck(
    private val fragment: BookingCheckoutFragment,
) : (PaymentMethod) -> Boolean {
    override fun invoke(paymentMethod: PaymentMethod) =
        paymentMethod == fragment.checkoutViewModel.selectedPaymentMethod
}
