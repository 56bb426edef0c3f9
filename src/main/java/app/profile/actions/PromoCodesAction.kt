/*
 * Opens promo codes through the router's navigationManager with the view model's customer id,
 * which may be null.
 */
package app.profile.actions

import app.connectivity.DeepLinkRouter
import com.synolin.consumer.profile.ProfileFragment

class PromoCodesAction(private val viewModel: DeepLinkRouter, private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        viewModel.navigationManager.openPromoCodes(fragment.viewModel.customerId)
    }
}
