/*
 * Callback with no arguments that asks the fragment to refresh its top-up button.
 */
package app.payment.method

import com.synolin.consumer.payment.method.PaymentMethodFragment

internal class OnPaymentRetryAction(
    private val fragment: PaymentMethodFragment
) : () -> Unit {
    override fun invoke() {
        fragment.updateTopUpButton()
    }
}
