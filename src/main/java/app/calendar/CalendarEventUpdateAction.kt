package app.calendar

/** Takes a cancelled visit's start (epoch seconds) out of its recurring job's calendar event. */
class CalendarEventUpdateAction(
    private val calendarEventViewModel: CalendarEventViewModel,
    private val packageId: String,
    private val visitId: Long?
) : suspend () -> Unit {
    override suspend fun invoke() = calendarEventViewModel.excludeDateInRecurringEvent(packageId, visitId)
}
