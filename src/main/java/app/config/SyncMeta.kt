/*
 * Carries a sync type, id and interval, with a readable string form showing all three.
 */
package app.config

internal class SyncMeta(
    val syncType: String,
    val syncId: Int,
    val syncInterval: Long,
) {
    override fun toString(): String {
        return "SyncMeta(id=$syncId, syncInterval=$syncInterval, syncType='$syncType')"
    }
}
