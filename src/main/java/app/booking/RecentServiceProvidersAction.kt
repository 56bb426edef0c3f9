/*
 * Captures work items, and calling the object asks the view model for recent service providers
 * using them.
 */
package app.booking

import com.synolin.consumer.domain.model.booking.TotalWorkItem

class RecentServiceProvidersAction(
    private val viewModel: BookingViewModel,
    private val workItems: List<TotalWorkItem>
) {
    suspend operator fun invoke() {
        viewModel.getRecentServiceProviders(workItems)
    }
}
