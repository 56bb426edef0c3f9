/*
 * Reacts to each bookings Resource by toggling the shared loading flag and, on success, choosing
 * one calendar path. A pending sync recreates events at once. For a rescheduled visit, or when
 * calendar permission is missing while sync is enabled, the list is filtered by the navigation
 * booking id and the add-to-calendar checkbox picks the add or remove dialog. A failure shows the
 * snackbar text from valueOrDefault, falling back to a general error string.
 */
package app.payment.success

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Handles the result of fetching future bookings for the confirmation screen.
 * On success may refresh calendar events or show add/remove calendar dialogs.
 */
class BookingsLoadedHandler(
    private val fragment: ConfirmationSuccessFragment
) : Function1<Resource<List<FutureBookingData>>, Unit> {

    override fun invoke(resource: Resource<List<FutureBookingData>>) {
        when (val state = resource.state) {
            is ResourceState.Loading -> {
                fragment.mainViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.mainViewModel.setLoading(false)
                // A success without data returns right after hiding the spinner, so no events or
                // dialogs follow.
                val data = resource.data ?: return
                val binding = fragment.binding
                // Checked first, so a pending sync overrides both the rescheduling branch and the
                // permission branch.
                if (fragment.calendarViewModel.shouldSyncCalendar()) {
                    fragment.createCalendarEvents(fragment.requireContext())
                    return
                }
                if (fragment.navArgs.isReschedulingVisit) {
                    val context = fragment.requireContext()
                    val addToCalendar = binding.addToCalendarCheckBox.isChecked
                    val bookingId = fragment.navArgs.bookingId
                    val filtered = ArrayList<FutureBookingData>()
                    for (booking in data) {
                        val visit = booking.visit
                        // If bookingId is null, bookings with no visit also match, since both
                        // sides of the comparison are then null.
                        if (visit?.visitId == bookingId) {
                            filtered.add(booking)
                        }
                    }
                    if (addToCalendar) {
                        fragment.showAddToCalendarDialog(context, filtered)
                    } else {
                        fragment.showRemoveFromCalendarDialog(filtered)
                    }
                    return
                }
                val calendarViewModel = fragment.calendarViewModel
                val permissionGranted = calendarViewModel.calendarUseCase.calendarRepository.isPermissionGranted()
                // Example: permission not granted but sync enabled fails both tests and falls
                // through to the dialogs; every other combination creates events at once.
                if (permissionGranted || !calendarViewModel.isCalendarSyncEnabled()) {
                    fragment.createCalendarEvents(fragment.requireContext())
                    return
                }
                val context = fragment.requireContext()
                val addToCalendar = binding.addToCalendarCheckBox.isChecked
                val bookingId = fragment.navArgs.bookingId
                val filtered = ArrayList<FutureBookingData>()
                for (booking in data) {
                    // Outside rescheduling, a booking is kept when either its job id or its
                    // booking id equals the navigation id.
                    if (booking.jobId == bookingId || booking.bookingId == bookingId) {
                        filtered.add(booking)
                    }
                }
                if (addToCalendar) {
                    fragment.showAddToCalendarDialog(context, filtered)
                } else {
                    fragment.showRemoveFromCalendarDialog(filtered)
                }
            }
            is ResourceState.Failure -> {
                fragment.mainViewModel.setLoading(false)
                val default = fragment.getString(R.string.error_api_general)
                fragment.showSnackbar(resource.valueOrDefault(default))
            }
            else -> {}
        }
    }
}
