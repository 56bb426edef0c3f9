/*
 * Shows a yes/no dialog for adding or removing a booking's calendar event, chosen by isAdding. Yes
 * starts the permission-requesting action for that direction. No runs the matching dismiss action,
 * which calls toggleSyncAt at the row's position.
 */
package app.bookings2

import android.content.Context
import app.common.getBookingTitle
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.FutureBookingData

class CalendarPromptAction(
  private val isAdding: Boolean,
  private val fragment: FutureBookingsFragment,
  private val context: Context,
  private val booking: FutureBookingData,
  private val position: Int
) : () -> Unit {

  override fun invoke() {
    if (isAdding) {
      // Only the add message includes the booking's title, built from the context.
      fragment.settings.showChoiceDialog(
        message = fragment.getString(R.string.calendar_event_add_booking_message,
          booking.getBookingTitle(context)),
        onYes = AddBookingToCalendarAction(context, fragment, booking),
        onNo = AddCalendarDismissAction(fragment, position)
      )
    } else {
      fragment.settings.showChoiceDialog(
        message = fragment.getString(R.string.calendar_event_remove_booking_message),
        onYes = RemoveBookingFromCalendarConfirmAction(fragment, booking),
        onNo = RemoveCalendarDismissAction(fragment, position)
      )
    }
  }
}
