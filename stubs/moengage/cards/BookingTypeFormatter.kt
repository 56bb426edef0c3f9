// Stand-in for the MoEngage cards SDK's sync-interval reader (the MoEngage SDK is not served here);
// not the app's BookingTypeFormatter.
package cards

import model.SyncInterval
import org.json.JSONObject

object BookingTypeFormatter {
    /** sync_intervals' seconds per trigger. */
    fun parseSyncInterval(json: JSONObject) =
        SyncInterval(json.getLong("app_open"), json.getLong("inbox_open"), json.getLong("pull_to_refresh"))
}
