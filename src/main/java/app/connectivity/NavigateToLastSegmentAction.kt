/*
 * Opens the wallet balance with the pending link's last segment as the amount (null if none) and
 * the given currency.
 */
package app.connectivity

class NavigateToLastSegmentAction(val handler: DeepLinkRouter, val currency: String?) : () -> Unit {
    override fun invoke() {
        handler.navigationManager.openWalletBalance(
            amount = DeepLinkRouter.getPathSegmentsJoined(),
            currency = currency,
            hasUserCards = true
        )
    }
}
