/*
 * Keeps the device calendar in step with bookings by pairing a stored map of booking keys to
 * calendar event ids, held in appSettings, with calls to the calendar repository. Each suspend
 * operation posts loading to its own LiveData, does its work inside runCatching, and then posts
 * either success or an error wrapping the thrown value. Stored ids are removed from settings
 * before repository deletes and saved after repository adds. The Async wrappers run the suspend
 * versions through launchAsync.
 */
package app.calendar

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.formatLocalDateTime
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.common.toLongList
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.calendar.CalendarBookingReadData
import com.synolin.consumer.domain.model.calendar.CalendarEvent
import usecase.CalendarUseCases

class CalendarEventViewModel(val calendarUseCase: CalendarUseCases) : BaseViewModel() {

    /**
     * Success value is the key-to-event-id map returned by addEvents, the same map saveEventIds
     * persists.
     */
    val syncResult = MutableLiveData<Resource<Map<String, String>>>()
    val removedEventIds = MutableLiveData<Resource<List<Long>>>()
    val eventsAddedResult = MutableLiveData<Resource<List<CalendarBookingReadData>>>()
    val excludeDateResult = MutableLiveData<Resource<Long>>()
    val eventIdMap = MutableLiveData<Resource<Map<String, String>>>()

    @VisibleForTesting
    suspend fun syncCalendar(bookingIds: List<String>, events: List<CalendarEvent>) {
        syncResult.postLoading()
        runCatching {
            // Keeps only stored entries whose key is in bookingIds, then takes their values, which
            // are calendar event ids.
            val eventsToRemove = filterEventsById(bookingIds).map { it.value }
            // Settings are cleared before the repository delete, so if removeEvents throws, those
            // mappings are already gone.
            calendarUseCase.appSettings.removeCalendarEvents(eventsToRemove)
            val removedEvents = calendarUseCase.calendarRepository.removeEvents(eventsToRemove.toLongList())
            val addedEventIds = calendarUseCase.calendarRepository.addEvents(calendarEvent = events)
            saveEventIds(addedEventIds)
            syncResult.postSuccess(addedEventIds)
        }.getOrElse {
            syncResult.postError(exception = Exception(it))
        }
    }

    /**
     * Writes one settings entry per pair, treating each key as a job id; an empty map writes
     * nothing.
     */
    fun saveEventIds(map: Map<String, String>) =
        map.forEach { (jobId, eventId) -> calendarUseCase.appSettings.saveCalendarEvent(jobId, eventId) }

    fun addEventsToCalendarAsync(events: List<CalendarEvent>) = launchAsync { addEventsToCalendar(events) }

    @VisibleForTesting
    suspend fun addEventsToCalendar(events: List<CalendarEvent>) {
        syncResult.postLoading()
        runCatching {
            if (events.isEmpty()) {
                // An empty input posts an error with no exception. Because runCatching is inline,
                // the return below exits the whole function and skips getOrElse.
                syncResult.postError()
                // all jobs are synced no need to push request
                return
            }
            // Skips events that already have a stored id. For example, with stored {"7":"301"} and
            // events whose originalIds are 7 and 8, only event 8 is added.
            val filteredList = events.filter { getStoredEventIds()[it.originalId] == null }
            val addedEvents = calendarUseCase.calendarRepository.addEvents(filteredList)
            saveEventIds(addedEvents)
            syncResult.postSuccess(addedEvents)
        }.getOrElse { syncResult.postError(exception = Exception(it)) }
    }

    @VisibleForTesting
    suspend fun areEventsAdded(bookingRequests: List<CalendarBookingReadData>) {
        eventsAddedResult.postLoading()
        runCatching {
            // Keeps bookings whose jobId or visitId has a stored event. When both are stored, the
            // visitId mapping wins: visitId v1→20 and jobId j1→10 give eventId 20.
            val updateBookingRequests = bookingRequests.asSequence().filter { calendarBookingReadData ->
                getStoredEventIds()[calendarBookingReadData.jobId] != null ||
                    getStoredEventIds()[calendarBookingReadData.visitId] != null
            }.map { calendarBookingReadData ->
                val evnetId = getStoredEventIds()[calendarBookingReadData.visitId]
                    ?: getStoredEventIds()[calendarBookingReadData.jobId]
                // The rebuilt copy carries only these four fields.
                CalendarBookingReadData(
                    eventId = evnetId,
                    jobId = calendarBookingReadData.jobId,
                    visitId = calendarBookingReadData.visitId,
                    startDate = calendarBookingReadData.startDate
                )
            }.toList()
            eventsAddedResult.postSuccess(
                calendarUseCase.calendarRepository.areEventsAdded(updateBookingRequests)
            )
        }.getOrElse { eventsAddedResult.postError(exception = Exception(it)) }
    }

    @VisibleForTesting
    suspend fun excludeDateInRecurringEvent(bookingId: String, startDate: Long?) {
        excludeDateResult.postLoading()
        runCatching {
            val eventsMap = getStoredEventIds()
            // A booking with no stored event posts success 0 and returns from the function,
            // leaving settings untouched.
            val eventId = eventsMap[bookingId].also {
                if (it == null) {
                    excludeDateResult.postSuccess(0L)
                    return
                }
            }
            // eventId is non-null here because the null case returned above. A non-numeric id
            // makes toLong throw, and that is posted as an error.
            calendarUseCase.appSettings.removeCalendarEvents(listOf(eventId!!))
            val exceptionDeleted =
                calendarUseCase.calendarRepository.excludeDate(eventId.toLong(),
                    formatLocalDateTime(startDate.toString(), "yyyyMMdd'T'HHmmss'Z'", "GMT"))
            // The id returned by excludeDate replaces the booking's stored event id.
            calendarUseCase.appSettings.saveCalendarEvent(bookingId, exceptionDeleted.toString())
            excludeDateResult.postSuccess(exceptionDeleted)
        }.getOrElse {
            excludeDateResult.postError(exception = Exception(it))
        }
    }

    fun filterEventsById(bookingIds: List<String>) = getStoredEventIds().filter { bookingIds.contains(it.key) }

    fun getStoredEventIds() = calendarUseCase.appSettings.calendarEvents

    /**
     * The remote flag counts as true only for the string "true", ignoring case.
     */
    fun isCalendarSyncEnabled(): Boolean = config.getRawString("calendar_sync_enabled").toBoolean()

    /**
     * Syncing needs both the user's setting and the remote flag to be on.
     */
    fun shouldSyncCalendar(): Boolean {
        return calendarUseCase.appSettings.isCalendarSyncEnabled && isCalendarSyncEnabled()
    }

    @VisibleForTesting
    suspend fun removeEventsFromCalendar(bookingIds: List<String>) {
        removedEventIds.postLoading()
        runCatching {
            val eventsToRemove = filterEventsById(bookingIds).map { it.value }
            calendarUseCase.appSettings.removeCalendarEvents(eventsToRemove)
            val removedEvents = calendarUseCase.calendarRepository.removeEvents(eventsToRemove.toLongList())
            removedEventIds.postSuccess(removedEvents)
        }.getOrElse { removedEventIds.postError(exception = Exception(it)) }
    }

    fun removeEventsFromCalendarAsync(bookingIds: List<String>) = launchAsync { removeEventsFromCalendar(bookingIds) }


    @VisibleForTesting
    suspend fun removeRecurringJobEvents(bookingId: String) {
        removedEventIds.postLoading()
        runCatching {
            // A non-numeric bookingId throws and is posted as an error. Stored event ids in
            // settings are not changed here.
            val res = calendarUseCase.calendarRepository.removeRecurringEvents(
                bookingId.toLong()
            )
            // Wrapped in a one-item list so the result fits the shared removedEventIds type.
            removedEventIds.postSuccess(listOf(res))
        }.getOrElse { removedEventIds.postError(exception = Exception(it)) }
    }
}
