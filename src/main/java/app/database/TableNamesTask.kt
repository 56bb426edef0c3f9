/*
 * Lists the table names in a database file by querying sqlite_master. It packages them with the
 * file's path, its version and the caller-given name into a DatabaseInfo. execute returns null if
 * the file cannot be opened and closes the handle once the query ends. onResult forwards only a
 * non-null result to the DatabaseInfoListener.
 */
package app.database

import entities.DatabaseInfo

import listeners.DatabaseInfoListener

import tasks.BackgroundTask

/**
 * Scan database for the names of all tables
 */
class TableNamesTask(
        val opener: DatabaseOpener,
        val path: String,
        val name: String,
        val useCase: DatabaseInfoListener)
    : BackgroundTask
{
    override fun execute(): Any? {
        val database = opener.openDatabase(path) ?: return null

        val databaseInfo = DatabaseInfo().apply {
            // Path and version are read here, before the finally block closes the handle.
            this.path = database.path
            this.version = database.version
        }
        try {

        database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val names = mutableListOf<String>()
                while (!cursor.isAfterLast) {
                    names.add(cursor.getString(cursor.getColumnIndex("name")))
                    cursor.moveToNext()
                }
                // With no tables, moveToFirst fails and tables keeps its DatabaseInfo default.
                databaseInfo.tables = names
            }
        }
        } finally {
            database.close()
        }

        databaseInfo.name = name
        return databaseInfo
    }


    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val info = result as DatabaseInfo?

        info?.let { useCase.onDatabaseInfo(it) }
    }
}
