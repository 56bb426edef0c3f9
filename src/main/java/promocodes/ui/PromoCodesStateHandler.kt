/*
 * Handles the result of applying one promo code. Its loading flag goes through
 * addPromoCodeViewModel. On success it records the applied code with the tracker and starts a new
 * list load on promoViewModel. On failure it shows a snackbar with the resource's message or the
 * general API error.
 */
package promocodes.ui

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import com.synolin.consumer.profile.promo.PromoCodesFragment

class PromoCodesStateHandler(val fragment: PromoCodesFragment) : (Resource<PromoCodeData>) -> Unit {
    override fun invoke(resource: Resource<PromoCodeData>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                // Loading here goes through addPromoCodeViewModel, while the list handler uses
                // promoViewModel.
                fragment.addPromoCodeViewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.addPromoCodeViewModel.setLoading(false)
                // resource.data is passed to the tracker as is, even when it is null.
                fragment.tracker.trackPromoCodeApplied(resource.data)
                // Reloading after a successful apply refreshes the shown list of codes.
                fragment.promoViewModel.launchAsync { fragment.promoViewModel.getPromoCodes() }
            }

            is ResourceState.Failure -> {
                fragment.addPromoCodeViewModel.setLoading(false)
                fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}
