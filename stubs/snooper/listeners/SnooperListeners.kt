// Stand-in for AndroidSnooper's database viewer listeners (not served here), under the R8 names
// app/database reports to.
package listeners

import entities.DatabaseInfo
import entities.TableInfo

interface DatabaseInfoListener {
    fun onDatabaseInfo(info: DatabaseInfo)
}

interface TableDataListener {
    fun onTableData(info: TableInfo)
}
