/*
 * Keeps booking visits in step with the Android calendar provider. It inserts events for bookings
 * and reports whether each booking still has a live occurrence. It deletes events by id, or by the
 * job id at the end of their description. It cancels a single occurrence by deleting the event and
 * inserting a copy with a longer EXDATE list. Inserts, lookups by id and job queries use the
 * sync-adapter Events URI that getSyncAdapterUri2 builds afresh from the first calendar account on
 * every call. Deletions use the plain Events URI. The target calendar id is found once and kept in
 * cachedCalendarId.
 */
package data.address

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import app.booking.api.BookingRepository
import com.synolin.consumer.domain.model.calendar.CalendarBookingReadData
import com.synolin.consumer.domain.model.calendar.CalendarEvent
import androidx.core.content.ContextCompat
import util.getStringColumn

class CalendarEventRepository(private val context: Context) : BookingRepository {

    /**
     * Cancels one occurrence by deleting the event and inserting a copy whose EXDATE list gains
     * exdate. Returns the new event id, or 0 when the query gives null or no row, or the insert
     * yields no id.
     */
    override suspend fun excludeDate(id: Long, exdate: String): Long {
        // Query the event to get existing exdate and other properties
        val cursor: Cursor = queryEventById(id) ?: return 0L

        // An event that no longer exists yields no row, so the cursor is closed and 0 is returned.
        if (!cursor.moveToFirst()) {
            cursor.close()
            return 0L
        }
        val existingExdate = cursor.getStringColumn(Events.EXDATE)
        // For example, an existing EXDATE "A,B" plus exdate "C" gives "A,B,C". A null EXDATE gives
        // just "C".
        val newExdate = if (existingExdate != null) "$existingExdate,$exdate" else exdate

        // Recreate the event with the new exdate
        val newEventUri = recreateEvent(cursor, id, newExdate)

        // Extract the new event ID from the Uri
        val newEventId = newEventUri?.lastPathSegment?.toLongOrNull() ?: 0L
        // recreateEvent reads its column values from this cursor, so the cursor can only be closed
        // after that call.
        cursor.close()

        return newEventId
    }

    /**
     * Set only by addEvents, from the first calendar row, and reused on every later call. It stays
     * null until addEvents runs.
     */
    private var cachedCalendarId: Int? = null

    /**
     * The job id passed in is returned unchanged, whether or not any event matched.
     */
    override suspend fun removeRecurringEvents(jobId: Long): Long {
        val eventIds = mutableListOf<Long>()

        // Matches only rows tagged in sync_data1 whose description ends with " <jobId>", as
        // calendar_event_description writes it, so 12 matches neither 123 nor 112.
        getContentResolver().query(
            getSyncAdapterUri2(),
            arrayOf("_id"),
            "( sync_data1=? ) AND ( description LIKE ?)",
            arrayOf("matic_calendar_event", "% $jobId"),
            null,
        )?.apply {
            while (moveToNext()) {
                // A null id column becomes 0 and is still passed on to deletion.
                val id = getStringColumn(Events._ID)?.toLong() ?: 0
                eventIds.add(id)
            }
            // Deletion runs inside the apply block, so a null cursor deletes nothing.
            removeEvents(eventIds)

            close()
        }

        // The same jobId that came in.
        return jobId
    }


    /**
     * Issues one delete per id against the plain Events URI and ignores the deleted-row counts.
     * The list is returned exactly as given.
     */
    override fun removeEvents(list: List<Long>): List<Long> {
        list.forEach { id ->
            val eventUri: Uri = ContentUris.withAppendedId(Events.CONTENT_URI, id)
            getContentResolver().delete(eventUri, null, null)
        }

        return list
    }

    override fun addEvents(bookings: List<CalendarEvent>): LinkedHashMap<String, String> {
        val groupedBookings = linkedMapOf<String, String>()

        // Takes the _ID of the first calendar row. It falls back to 1 when the query returns null
        // or has no rows.
        val calendarId = cachedCalendarId ?: run {
            var id = 1
            val projection = arrayOf(Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME)
            getContentResolver().query(Calendars.CONTENT_URI, projection, null, null, null)
                ?.apply {
                    if (moveToFirst()) {
                        val calID = getString(getColumnIndex(projection[0]))
                        id = calID.toInt()
                    }
                    close()
                }

            id
        }
        // Even the fallback 1 is cached, so later calls never query the calendars again.
        cachedCalendarId = calendarId

        for (booking in bookings) {
            val uri: Uri? = insertEvent(booking, calendarId, exdate = null)
            // A failed insert gives a null Uri, which is recorded as "0".
            val id = uri?.lastPathSegment?.toLong() ?: 0L
            // The map is keyed by originalId. A repeated originalId overwrites the value, but the
            // entry keeps the position where it was first inserted.
            groupedBookings[booking.originalId] = id.toString()
        }

        return groupedBookings
    }

    override fun areEventsAdded(bookings: List<CalendarBookingReadData>): ArrayList<CalendarBookingReadData> {
        val bookingsToPut = arrayListOf<CalendarBookingReadData>()

        bookings.forEach { booking ->
            val currentEventId = booking.eventId?.toLongOrNull() ?: 0L
            val cursor: Cursor? = queryEventById(currentEventId)
            // If the query returns null, isInCalendar keeps its previous value, but the booking is
            // still added to the result.
            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToNext()

                    val currentBookingDate = booking.startDate

                    val exDate = cursor.getStringColumn(Events.EXDATE)
                    // For example, EXDATE "A,B" with startDate "B" gives isInCalendar false. The
                    // match is exact, so startDate must be written the same way as the stored
                    // EXDATE entries.
                    val cancelledDates: List<String> = exDate?.split(',') ?: emptyList()
                    val isCancelled = cancelledDates.contains(currentBookingDate)
                    booking.isInCalendar = !isCancelled

                } else {
                    // No row means the event was deleted, so the booking is marked as not in the
                    // calendar.
                    booking.isInCalendar = false
                }
                cursor.close()
            }
            bookingsToPut.add(booking)
        }

        return bookingsToPut
    }

    /**
     * The calendar provider requires DURATION for recurring events and DTEND for one-off ones.
     * One-off events get an empty RRULE. The SYNC_DATA1 tag is what removeRecurringEvents later searches
     * for.
     */
    fun insertEvent(e: CalendarEvent, calendarId: Int?, exdate: String?): Uri? {
        // Weekly events get "FREQ=WEEKLY;". recreateEvent later looks for this same prefix to
        // restore isWeekly.
        val rrule = if (e.isWeekly) "FREQ=WEEKLY;" else ""

        val values = ContentValues().apply {
            put(Events.SYNC_DATA1, "matic_calendar_event")
            put(Events.DTSTART, e.startTimeMillis)

            if (!e.isWeekly) put(Events.DTEND, e.endTimeMillis) else put(Events.DURATION, e.duration)

            put(Events.TITLE, e.title)
            put(Events.DESCRIPTION, e.description)
            put(Events.EVENT_LOCATION, e.eventLocation)
            put(Events.CALENDAR_ID, calendarId)

            put(Events.RRULE, rrule)

            put(Events.EVENT_TIMEZONE, e.timeZoneId)
            // addEvents passes null here. Only excludeDate, through recreateEvent, supplies a
            // list.
            put(Events.EXDATE, exdate)
        }

        return getContentResolver().insert(getSyncAdapterUri2(), values)
    }

    /**
     * The projection holds every column that recreateEvent copies, plus EXDATE for excludeDate and
     * areEventsAdded. The caller must close the returned cursor.
     */
    fun queryEventById(eventId: Long): Cursor? {
        val uri: Uri = ContentUris.withAppendedId(getSyncAdapterUri2(), eventId)
        val projection = arrayOf(
            Events._ID,
            Events.DTSTART,
            Events.DTEND,
            Events.DURATION,
            Events.TITLE,
            Events.DESCRIPTION,
            Events.EVENT_LOCATION,
            Events.CALENDAR_ID,
            Events.RRULE,
            Events.EVENT_TIMEZONE,
            Events.EXDATE,
        )

        return getContentResolver().query(uri, projection, null, null, null)
    }

    suspend fun recreateEvent(cursor: Cursor, eventId: Long, exdate: String?): Uri? {
        // The old event is deleted first. The insert at the end then creates a new row with a new
        // id.
        removeEvents(listOf(eventId))

        val title = cursor.getStringColumn(Events.TITLE)
        val description = cursor.getStringColumn(Events.DESCRIPTION)

        // The stored millisecond values are divided by 1000 before they are passed as startTime
        // and endTime. For example, 1700000000000 becomes 1700000000.
        val startTimeMillis =
            cursor.getStringColumn(Events.DTSTART)?.toLongOrNull()?.div(1000)
        val endTimeMillis =
            cursor.getStringColumn(Events.DTEND)?.toLongOrNull()?.div(1000)
        val eventLocation = cursor.getStringColumn(Events.EVENT_LOCATION)
        val rrule = cursor.getStringColumn(Events.RRULE)
        // An empty or null RRULE, as used for one-off events, gives false.
        val isWeekly = rrule?.startsWith("FREQ=WEEKLY;") ?: false

        val event = CalendarEvent(
            originalId = "",
            title = title,
            description = description,
            startTime = startTimeMillis,
            endTime = endTimeMillis,
            eventLocation = eventLocation,
            isWeekly = isWeekly,
        )

        // The original DURATION is copied onto the event as it was read.
        event.oldDuration = cursor.getStringColumn(Events.DURATION)

        // The copy goes into the same calendar as the original. The id is null if the column is
        // not numeric.
        val calendarId = cursor.getStringColumn(Events.CALENDAR_ID)?.toIntOrNull()

        // Insert the new event and return its Uri
        return insertEvent(event, calendarId, exdate)
    }

    /** Events can be read and written only with both calendar permissions. */
    override fun isPermissionGranted(): Boolean = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        .all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun getContentResolver(): ContentResolver {
        return context.contentResolver
    }

    /**
     * Adds CALLER_IS_SYNCADAPTER and the first calendar's account name and type to the Events URI.
     * These values are re-queried on each call.
     */
    fun getSyncAdapterUri2(): Uri {

        val projection = arrayOf(Calendars._ID, Calendars.ACCOUNT_NAME, Calendars.ACCOUNT_TYPE)
        val data = getContentResolver().query(Calendars.CONTENT_URI, projection, null, null, null)
            ?.let {
                val data = if (it.moveToFirst()) {
                    val accountName = it.getString(it.getColumnIndex(projection[1]))
                    val accountType = it.getString(it.getColumnIndex(projection[2]))

                    // The cursor is closed in both branches before the pair is returned.
                    it.close()

                    Pair(accountName, accountType)
                } else {
                    it.close()
                    // With no calendar rows, or a null cursor, the account name and type are empty
                    // strings.
                    Pair("", "")
                }

                data
            } ?: Pair("", "")

        return Events.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, data.first)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, data.second)
            .build()
    }
}
