/*
 * Wraps a favourite add-or-remove call on the view model in a deferred suspend lambda.
 */
package app.rate.ui

fun updateFavoriteStatusAsyncContinuation(
    viewModel: RateVisitViewModel,
    serviceProviderId: Int,
    isFavorite: Boolean
): suspend () -> Unit {
    return {
        viewModel.updateFavoriteServiceProviderStatus(
            serviceProviderId,
            isFavorite
        )
    }
}
