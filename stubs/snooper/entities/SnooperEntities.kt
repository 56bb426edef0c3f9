// Stand-in for AndroidSnooper's database viewer records (not served here), under the R8 names
// app/database fills: a database's tables, and a table's columns and rows.
package entities

class DatabaseInfo {
    var path: String? = null
    var version: Int = 0
    var name: String? = null
    var tables: List<String>? = null
}

class TableInfo(var columns: List<String>?) {
    var rows: List<TableRow>? = null
}

class TableRow(val row: List<String>)
