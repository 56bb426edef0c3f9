/*
 * Copies each Boolean it receives onto the enabled state of the fragment binding's action button.
 */
package app.payment.method

import com.synolin.consumer.payment.method.PaymentMethodFragment

internal class SubmitEnabledObserver(
    private val fragment: PaymentMethodFragment
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        fragment.requireBinding().actionButton.isEnabled = isEnabled
    }
}
