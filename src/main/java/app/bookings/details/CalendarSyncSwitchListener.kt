package app.bookings.details

import android.widget.CompoundButton
import app.bookings2.FutureBookingsFragment

/**
 * The Upcoming tab's calendar sync switch (request code 300; kind 1): a tap asks for calendar access, then adds
 * every upcoming visit or removes them all, as the switch now says. Only a tap counts: the switch also changes
 * when the screen sets it and when a refused permission flips it back.
 */
class CalendarSyncSwitchListener(private val fragment: FutureBookingsFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) fragment.onPermissionsGranted(300, emptyList())
    }
}
