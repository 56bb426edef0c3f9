/*
 * Reacts only to Failure states and ignores every other state.
 */
package app.payments

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.payment.payments.PaymentsFragment

/**
 * Shows an error message when the resource has failed.
 **/
internal class PaymentsErrorHandler(private val fragment: PaymentsFragment) :
    (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.state is ResourceState.Failure) {
            // The general API error string is the fallback passed to valueOrDefault.
            val errorText = resource.valueOrDefault(
                fragment.getString(R.string.error_api_general)
            )
            fragment.showSnackbar(errorText)
        }
    }
}
