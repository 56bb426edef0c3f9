/*
 * Handles a tap on a time slot. Tapping the selected slot clears it, and tapping another moves the
 * selection. Both the view model's selectedTime and each item's selected flag are kept in step.
 * The whole list is then redrawn.
 */
package app.ui.listeners

import android.annotation.SuppressLint
import com.synolin.consumer.booking.duration.DurationDialogFragment
import com.synolin.consumer.booking.model.AvailableTime

class TimeSelectionToggle(
    private val fragment: DurationDialogFragment
) : (AvailableTime) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override operator fun invoke(time: AvailableTime) {
        fragment.viewModel.apply {
            if (selectedTime == time) {
                selectedTime = null
                time.selected = false
            } else {
                selectedTime?.let {
                    it.selected = false
                }
                selectedTime = time
                time.selected = true
            }

            fragment.availableTimesAdapter.notifyDataSetChanged()
            // Confirm is enabled only when the pending choice differs from the confirmed one. A
            // cleared slot gives null, which differs from any confirmed value.
            fragment.requireBinding().durationModalConfirmButton.isEnabled =
                selectedDateState.value != getSelectedAvailableDate()
        }
    }
}
