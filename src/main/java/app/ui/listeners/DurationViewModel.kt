/*
 * Holds the state of a duration picker: the day and time slot being chosen, a working duration,
 * and a single-fire event carrying the last confirmed choice. Minimum and maximum durations come
 * from the selected date's durations list, falling back to 1 and 8 when no date is set. Slider
 * progress is an offset from that minimum. Times are looked up per duration value, and confirming
 * pushes the current choice, or null, to selectedDateState.
 */
package app.ui.listeners

import app.ui.base.BaseViewModel
import com.synolin.consumer.booking.model.AvailableDate
import com.synolin.consumer.booking.model.AvailableTime
import com.synolin.consumer.booking.model.SelectedAvailableDate
import support.SingleLiveEvent

class DurationViewModel : BaseViewModel() {
    var selectedDate: AvailableDate? = null
    var selectedTime: AvailableTime? = null
    val selectedDateState: SingleLiveEvent<SelectedAvailableDate> = SingleLiveEvent()
    var duration = 1.0

    fun getMaxDuration(): Double {
        // maxByOrNull returns null for an empty list, so an empty durations list also falls back
        // to 8.0.
        return selectedDate?.durations?.maxByOrNull { it.duration }?.duration ?: 8.0
    }

    fun getMinDuration(): Double {
        return selectedDate?.durations?.minByOrNull { it.duration }?.duration ?: 1.0
    }

    fun getTimesForDuration(duration: Double): List<AvailableTime> {
        return selectedDate?.durations?.filter {
            // Matches by exact Double equality, and entries sharing a duration have their times
            // joined in list order.
            it.duration == duration
        }?.flatMap {
            it.times
        } ?: emptyList()
    }

    fun getSliderProgress(): Int {
        val currentDuration = selectedDateState.value?.duration
        val currentDate = selectedDateState.value?.date
        // Restores the confirmed duration only if it belongs to the selected date and is in range:
        // min 2, confirmed 5 gives 3. Otherwise 4 hours is used if possible (min 2 gives 2), else
        // 0.
        return if (
            currentDate == selectedDate?.date
            && currentDuration != null
            && currentDuration in getMinDuration()..getMaxDuration()
        ) {
            (currentDuration - getMinDuration()).toInt()
        } else {
            // Default to a four hour duration when it is available
            if (4.0 in getMinDuration()..getMaxDuration()) {
                (4.0 - getMinDuration()).toInt()
            }  else {
                0
            }
        }
    }

    fun getSelectedAvailableDate() : SelectedAvailableDate? {
        // Null when either part is missing, which onDurationConfirmed then posts as a cleared
        // choice.
        if (selectedDate == null || selectedTime == null) {
            return null
        }
        return SelectedAvailableDate(
            selectedDate!!.date,
            duration,
            selectedTime!!
        )
    }

    /** The sheet's confirm: the chosen day, duration and slot (null when the slot was cleared). */
    fun onDurationConfirmed() {
        selectedDateState.value = getSelectedAvailableDate()
    }

    fun getSelectedTimeIndex(duration: Double): Int {
        // Falls back to the first time when nothing is selected
        return getTimesForDuration(duration).indexOfFirst { it.selected }.coerceAtLeast(0)
    }
}
