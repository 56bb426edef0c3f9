/*
 * Loads every row of one named table as strings and hands the resulting TableInfo to a
 * TableDataListener. execute opens the file through DatabaseOpener, reads the column names and
 * then the rows, and closes the handle in a finally block even if the query throws. onResult casts
 * its argument back to TableInfo and forwards it only when it is non-null, so a null from execute,
 * as when the file cannot be opened, produces no callback.
 */
package app.database

import entities.TableInfo
import entities.TableRow

import listeners.TableDataListener

import tasks.BackgroundTask

/**
 * Provide the data of the specific table.
 */
class TableDataTask(
        val opener: DatabaseOpener,
        val path: String,
        val tableName: String,
        val useCase: TableDataListener,
) : BackgroundTask
{
    override fun execute(): Any? {
        val database = opener.openDatabase(path)

        if (database == null)
            return null

        val tableInfo = TableInfo(null)
        val tableRows = mutableListOf<TableRow>()
        // Table names cannot be bound as arguments, so the name is quoted as an identifier
        try { database.rawQuery("SELECT * FROM \"" + tableName.replace("\"", "\"\"") + "\"", null).use {
               val columnNames = it!!.columnNames
               tableInfo.columns = columnNames!!.toList()

              // On an empty table moveToFirst is false, so the columns are still set and rows
              // becomes an empty list.
              if (it.moveToFirst()) {
                 val numColumns = it.columnCount

                 while (it.isAfterLast == false) {
                    val row = mutableListOf<String>()

                    for (columnNumber in 0 until numColumns) {
                        val value = it.getString(columnNumber)
                        row.add(value)
                    }

                    tableRows.add(TableRow(row = row))
                    it.moveToNext()
                }
            }

            tableInfo.rows = tableRows
        } } finally { database.close() }

        return tableInfo
    }

    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val tableInfo = result as TableInfo?

        tableInfo?.let {
            useCase.onTableData(it)
        }
    }


}
