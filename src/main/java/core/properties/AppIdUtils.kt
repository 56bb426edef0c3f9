/*
 * Reads the moe_app_id string from a Bundle and strips a trailing _DEBUG, so "abc_DEBUG" yields
 * "abc"; a missing key yields null.
 */
package core.properties

import android.os.Bundle

internal object AppIdUtils {

    @JvmStatic
    internal fun getAppId(bundle: Bundle): String? {
        var appId = bundle.getString("moe_app_id", null) ?: return null
        if (appId.endsWith("_DEBUG")) {
            appId = appId.substring(0, appId.lastIndexOf("_DEBUG"))
        }
        return appId
    }
}
