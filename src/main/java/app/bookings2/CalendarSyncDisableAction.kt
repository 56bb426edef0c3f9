/*
 * Turns calendar sync off: saves the setting, asks for removal of every stored event id (the map's
 * keys), logs an analytics event and shows the sync dialog in its off state.
 */
package app.bookings2

class CalendarSyncDisableAction(private val fragment: FutureBookingsFragment) : () -> Unit {

  override fun invoke() {
    val viewModel = fragment.calendarViewModel
    viewModel.calendarUseCase.appSettings.setCalendarSyncEnabled(false)
    viewModel.removeEventsFromCalendarAsync(viewModel.getStoredEventIds().keys.toList())
    fragment.tracker.trackEvent("sync_calendar_off", null)
    fragment.settings.showCalendarSyncDialog(false)
  }
}
