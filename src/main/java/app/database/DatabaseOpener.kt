/*
 * Opens a SQLite database file read-only for the table tasks. A failure to open is logged and
 * returned as null instead of being thrown, so every caller must check for null.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log

import reader.DatabaseReader

import tasks.ErrorReporter

class DatabaseOpener(
        val context: Context,
        val errorReporter: ErrorReporter,
        val settings: DatabaseReader)
{
    fun openDatabase(path: String): SQLiteDatabase? {
        var database: SQLiteDatabase? = null

        try {
            // OPEN_READONLY makes any write through this handle fail.
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
        }
        catch (exc: SQLiteException) {
            Log.e("AndroidSnooper" + "wl.c", "Exception while opening the database", exc)
        }
        return database
    }
}
