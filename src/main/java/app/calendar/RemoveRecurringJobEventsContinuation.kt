package app.calendar

/** Removes a cancelled recurring job's calendar event. */
class RemoveRecurringJobEventsContinuation(
    private val calendarEventViewModel: CalendarEventViewModel,
    private val packageId: String
) : suspend () -> Unit {
    override suspend fun invoke() = calendarEventViewModel.removeRecurringJobEvents(packageId)
}
