/*
 * Handles the Resource carrying the region's work items for a ScheduleVisitFragment. On Success,
 * it sets tool visibility and, when work items are enabled, fills the list with the non-default
 * items. It resets the time-slot state when the default items change, and always sends every item
 * to the booking view model as TotalWorkItem values. On Error it shows a snackbar, and other
 * states are ignored.
 */
package app.checkout

import androidx.recyclerview.widget.LinearLayoutManager
import app.common.errorMessageOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.visit.ScheduleVisitFragment
import com.synolin.consumer.domain.model.booking.TotalWorkItem
import com.synolin.consumer.domain.model.region.WorkItemData
import ep.w_2
import ui.list.BookingListAdapter

class WorkItemsObserver(private val fragment: ScheduleVisitFragment) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        val state = resource.state
        if (state is ResourceState.Success) {
            val workItems = resource.data as List<WorkItemData>? ?: return
            fragment.apply {
                val extraWorkItems = workItems.filter { item -> !item.isDefault }
                // The remote-config flag counts only when its value is "true", ignoring case.
                // Rescheduling and flexible bookings hide the tools regardless.
                setToolsVisible(java.lang.Boolean.parseBoolean(viewModel.remoteConfig.getString("show_work_items")) && bookingViewModel.isWorkItemsEnabled() && !navArgs.isReschedulingVisit && !viewModel.isFlexible)

                // A new adapter is built on every successful emission, and this step does not
                // depend on the remote-config flag.
                if (bookingViewModel.isWorkItemsEnabled()) {
                    binding.timeSlotsRecyclerView.isNestedScrollingEnabled = false

                    val layoutManager = LinearLayoutManager(context)
                    val adapter = BookingListAdapter(
                            extraWorkItems,
                            w_2.n1(viewModel.selectedWorkItems),
                            { item -> selectWorkItem(item) }
                    )

                    binding.timeSlotsRecyclerView.apply {
                        setHasFixedSize(true)
                        setLayoutManager(layoutManager)
                        setAdapter(adapter)
                    }
                }

                val defaultWorkItems = workItems.filter { item -> item.isDefault }
                // List equality compares the items in order. An unchanged list keeps the loaded
                // slots and the selection, while a changed one clears both.
                if (viewModel.defaultWorkItems != defaultWorkItems) {
                    viewModel.defaultWorkItems = defaultWorkItems
                    viewModel.timeSlotsLiveData.value = null
                    viewModel.selectedTimeSlotLiveData.value = null
                }

                // A null id becomes 0 and a null quantity becomes 1.0. For example, an item at 15
                // with quantity 2 gets a maxQuantity of 2.0 and a totalPrice of 30.0.
                val totalWorkItems = workItems.map { workItem ->
                    TotalWorkItem(
                            workItem.id ?: 0, price = workItem.priceValue, default =  workItem.isDefault,
                            maxQuantity =  workItem.quantity ?: 1.0,
                            totalPrice = (workItem.quantity ?: 1.0) * workItem.priceValue
                    )
                }
                bookingViewModel.updateTotalWorkItems(totalWorkItems)
            }
        } else if (state is ResourceState.Error) {
            fragment.showSnackbar(resource.errorMessageOrDefault(fragment.getString(R.string.error_api_general)))
        }
    }
}
