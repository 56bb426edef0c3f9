// Stand-in for the device's calendar provider (android.provider.CalendarContract, authority com.android.calendar),
// which Robolectric lacks: one local calendar, and the events the app inserts, queries and deletes, kept in an
// in-memory SQLite database. The selections the app passes are run as given, as the real provider does.
package stubs.calendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events

class CalendarStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, ${Calendars.CALENDAR_DISPLAY_NAME} TEXT, " +
            "${Calendars.ACCOUNT_NAME} TEXT, ${Calendars.ACCOUNT_TYPE} TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, ${Events.CALENDAR_ID} INTEGER, " +
            "${Events.TITLE} TEXT, ${Events.DESCRIPTION} TEXT, ${Events.EVENT_LOCATION} TEXT, ${Events.DTSTART} INTEGER, " +
            "${Events.DTEND} INTEGER, ${Events.DURATION} TEXT, ${Events.RRULE} TEXT, ${Events.EXDATE} TEXT, " +
            "${Events.EVENT_TIMEZONE} TEXT, ${Events.SYNC_DATA1} TEXT)")
        db.insert("calendars", null, ContentValues().apply {
            put(Calendars.CALENDAR_DISPLAY_NAME, "Calendar")
            put(Calendars.ACCOUNT_NAME, "owner@device")
            put(Calendars.ACCOUNT_TYPE, "LOCAL")
        })
        return true
    }

    /** The table a URI names (calendars or events), and the row id it ends with, if any. */
    private fun target(uri: Uri): Pair<String, Long?> {
        val table = uri.pathSegments.firstOrNull()?.takeIf { it == "calendars" || it == "events" }
            ?: throw IllegalArgumentException("Unknown URI $uri")
        return table to uri.pathSegments.getOrNull(1)?.toLong()
    }

    private fun where(id: Long?, selection: String?): String? =
        listOfNotNull(id?.let { "_id = $it" }, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { null }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val (table, id) = target(uri)
        return db.query(table, projection, where(id, selection), args, null, null, order)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val (table, _) = target(uri)
        val id = db.insertOrThrow(table, null, values)
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val (table, id) = target(uri)
        return db.delete(table, where(id, selection), args)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val (table, id) = target(uri)
        return db.update(table, values, where(id, selection), args)
    }

    override fun getType(uri: Uri): String? = null
}
