/*
 * Callback with no arguments that sends the fragment's nav controller to the deep link built from
 * the cvvDialogFragmentUri string resource, with null navigation options.
 */
package app.payment.method

import app.common.navigateWithOptions
import com.synolin.consumer.R
import com.synolin.consumer.payment.method.PaymentMethodFragment

internal class OpenCvvHelpAction(
    private val fragment: PaymentMethodFragment
) : () -> Unit {
    override fun invoke() {
        val navigator = fragment.navigator
        navigator.navController.navigateWithOptions(navigator.deepLink(R.string.cvvDialogFragmentUri), null)
    }
}
