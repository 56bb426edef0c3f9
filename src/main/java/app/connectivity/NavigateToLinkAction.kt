package app.connectivity

/**
 * Always passes an amount of "0", with the given currency.
 */
class NavigateToLinkAction(val handler: DeepLinkRouter, val currency: String?) : () -> Unit {
    override fun invoke() {
        handler.navigationManager.openWalletBalance(
            amount = "0",
            currency = currency,
            hasUserCards = true
        )
    }
}
