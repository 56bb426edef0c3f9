/*
 * Passes each loading flag it receives straight to the fragment view model's setLoading, working
 * as a Boolean callback.
 */
package app.payment.method

import com.synolin.consumer.payment.method.PaymentMethodFragment

internal class LoadingStateObserver(
    private val fragment: PaymentMethodFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.viewModel.setLoading(isLoading)
    }
}
