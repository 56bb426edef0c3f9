/*
 * Validates the payment form from the view model's stored CVV, ignoring the passed string; a null
 * CVV counts as invalid.
 */
package app.booking.checkout

import app.common.isThreeDigits
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment

class PaymentFieldValidator(
    private val fragment: BookingCheckoutFragment
) : (String) -> Boolean {

    override fun invoke(it: String): Boolean {
        return fragment.checkoutViewModel.cardCvv?.isThreeDigits() == true
    }
}
