/*
 * Handles the outcome of cancelling a contract. On Success it tracks a cancel event and removes
 * the affected calendar entries when calendar permissions are granted. It then shows a
 * confirmation snackbar and opens cancellation reasons for the visit id with isContract = true.
 * The loading flag here belongs to the cancel view model, not the job view model.
 */
package app.bookings

import app.calendar.CalendarEventViewModel
import app.calendar.RemoveRecurringJobEventsContinuation
import app.common.hasPermissions
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.CancelJobFragment
import app.common.AlertDialogs

internal class ContractCancelHandler(private val fragment: CancelJobFragment) : (Resource<Any>) -> Unit {
    override fun invoke(result: Resource<Any>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.cancelBookingViewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.cancelBookingViewModel.setLoading(false)
                fragment.tracker.trackEvent("cancel", null)
                val context = fragment.context
                // Calendar cleanup is skipped entirely when there is no context or no permission,
                // but the snackbar and navigation still follow.
                if (context != null && context.hasPermissions(AlertDialogs.calendarPermissions)) {
                    // Recurring bookings remove events by package id, passing the visit id to
                    // RemoveRecurringJobEventsContinuation with paymentViewModel.value as the
                    // calendar view model. Other bookings remove events by each row's booking id.
                    if (fragment.jobViewModel.isRecurring()) {
                        fragment.jobViewModel.getVisitId()?.let {
                            fragment.paymentViewModel.value.launchAsync(
                                RemoveRecurringJobEventsContinuation(
                                    calendarEventViewModel = fragment.paymentViewModel.value,
                                    packageId = it
                                )
                            )
                        }

                    } else {
                        // Items without a visit id are removed under "0"
                        fragment.paymentViewModel.value.removeEventsFromCalendarAsync(fragment.jobViewModel.bookingItems.value?.map { it.bookingId ?: "0" }
                            .orEmpty())
                    }
                }

                fragment.showSnackbar(fragment.getString(R.string.bookings_cancel_contract_confirmation))
                // Without a visit id no navigation happens, although the snackbar has already been
                // shown.
                fragment.jobViewModel.getVisitId()?.let {
                    fragment.navigator.openCancellationReasons(
                        fromView = R.id.bookingDetailsFragment,
                        bookingId = it,
                        isContract = true
                    )
                }
            }

            is ResourceState.Failure -> {
                fragment.cancelBookingViewModel.setLoading(false)
                fragment.showSnackbar(result.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> Unit
        }
    }
}
