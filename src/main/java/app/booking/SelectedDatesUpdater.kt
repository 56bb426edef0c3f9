/*
 * Rebuilds the booking view model's selected dates from a copy: it drops entries on the pending
 * selection's date, appends the update when it is not null, and removes the oldest entries beyond
 * minSelectedDates.
 */
package app.booking

import androidx.viewbinding.ViewBinding
import com.synolin.consumer.booking.model.SelectedAvailableDate

class SelectedDatesUpdater(private val fragment: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val updated = value as SelectedAvailableDate?
        val vm = fragment.bookingViewModel
        val calendarIdentityList = mutableListOf<SelectedAvailableDate>()
        vm.selectedDates.value?.let { calendarIdentityList.addAll(it) }
        val obsoletes = calendarIdentityList.filter { selectedAvailableDate ->
            selectedAvailableDate.date == vm.pendingSelection?.localDate
        }
        calendarIdentityList.removeAll(obsoletes)
        updated?.let { calendarIdentityList.add(it) }
        // For example, a limit of 2 with [a, b, c] leaves [b, c].
        while (calendarIdentityList.size > vm.minSelectedDates)
            calendarIdentityList.removeAt(0)
        // Assigns only on a change, so observers are not notified with an equal list.
        if (vm.selectedDates.value != calendarIdentityList)
            vm.selectedDates.value = calendarIdentityList
    }
}
