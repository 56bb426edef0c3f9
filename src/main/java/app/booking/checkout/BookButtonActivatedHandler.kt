/*
 * Copies a Boolean onto the activated state of the checkout fragment's book button, for use as a
 * callback.
 */
package app.booking.checkout

import com.synolin.consumer.booking.checkout.BookingCheckoutFragment

class BookButtonActivatedHandler(
    private val fragment: BookingCheckoutFragment,
) : (Boolean) -> Unit {
    override fun invoke(isActivated: Boolean) {
        fragment.requireBinding().checkoutBookButton.isActivated = isActivated
    }
}
