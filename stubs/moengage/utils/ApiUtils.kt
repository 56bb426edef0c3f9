// Stand-in for the MoEngage SDK's request helpers (the MoEngage SDK is not served here).
package utils

import android.net.Uri
import app.model.SdkInstance
import com.moengage.core.MoEngage
import org.json.JSONArray
import rest.RequestBuilder

object ApiUtils {
    /** The cards server's address, MoEngage.baseUrl. */
    fun getBaseUriBuilder(sdk: SdkInstance): Uri.Builder = Uri.parse(MoEngage.baseUrl).buildUpon()

    /** A request to [uri] of [type] (1 GET, 2 POST), carrying the instance's app id. */
    fun getRequestBuilder(uri: Uri, type: Int, sdk: SdkInstance) =
        RequestBuilder(uri, type).apply { params["MOE-APPKEY"] = sdk.meta.appId }

    fun jsonArrayToSet(array: JSONArray, lowercase: Boolean): Set<String> =
        (0 until array.length()).mapTo(LinkedHashSet()) { array.getString(it).let { s -> if (lowercase) s.lowercase() else s } }

    fun setToJsonArray(items: Any?): JSONArray = JSONArray().apply { (items as Iterable<*>?)?.forEach { put(it) } }
}
