package app.connectivity

/**
 * Always passes an amount of "0", with the given URL as the provider.
 */
class NavigateToLinkAction(val handler: DeepLinkRouter, val url: String) : () -> Unit {
    override fun invoke() {
        handler.navigationManager.openWalletBalance(
            amount = "0",
            providerUrl = url,
            smartRetry = true
        )
    }
}
