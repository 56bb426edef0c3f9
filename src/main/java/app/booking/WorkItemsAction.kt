/*
 * Calling the object requests work items for the session's region, which is read at call time.
 */
package app.booking

class WorkItemsAction(private val viewModel: BookingViewModel) {
    suspend operator fun invoke() {
        viewModel.getWorkItems(viewModel.sessionState.regionId.toString())
    }
}
