/*
 * Handles the promo-code result: Loading drives the promo view model's flag, Success stores the
 * code in the app view model and shows a confirmation alert, and Failure shows a snackbar.
 */
package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import app.util.showAlert
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.promocodes.PromoCodeData

class PromoCodeResultHandler(private val b: PromptingBookingHostFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when ((p1 as Resource<*>).state) {
            is ResourceState.Loading -> {
                b.promoViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                b.promoViewModel.setLoading(false)
                b.appViewModel.setPromoCode(p1.data as PromoCodeData?)
                // With no context the alert is skipped, but the code has already been stored.
                b.context?.showAlert(
                    messageRes = R.string.deep_link_add_promo_code_success_message
                )
            }

            is ResourceState.Failure -> {
                b.promoViewModel.setLoading(false)
                b.showSnackbar(p1.valueOrDefault(b.getString(R.string.error_api_general)))
            }
        }
    }
}
