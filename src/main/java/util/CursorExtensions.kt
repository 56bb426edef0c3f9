package util

import android.database.Cursor

/** The text of the named column in the current row; null when the column is absent or null. */
fun Cursor.getStringColumn(columnName: String): String? =
    getColumnIndex(columnName).takeIf { it >= 0 }?.let { getString(it) }
