// Stand-in for Huawei AppGallery Connect's config reader (AGConnect is not served here). It reads
// the app's assets/agconnect-services.json, where paths such as "client/app_id" name nested keys.
package com.huawei.agconnect.config

import android.content.Context
import org.json.JSONObject

class AGConnectServicesConfig private constructor(private val json: JSONObject) {

    fun getString(path: String, default: String?): String? {
        val keys = path.split('/')
        var node: JSONObject? = json
        keys.dropLast(1).forEach { node = node?.optJSONObject(it) }
        return node?.optString(keys.last())?.takeIf { it.isNotEmpty() } ?: default
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): AGConnectServicesConfig {
            val text = try {
                context.assets.open("agconnect-services.json").bufferedReader().use { it.readText() }
            } catch (e: java.io.IOException) {
                "{}"
            }
            return AGConnectServicesConfig(JSONObject(text))
        }
    }
}
