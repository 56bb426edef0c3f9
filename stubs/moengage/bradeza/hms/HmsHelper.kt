// Stand-in for the MoEngage HMS push module's helper (the MoEngage SDK is not served here): keeps the
// instance's HMS push token in the app's preferences.
package bradeza.hms

import android.content.Context
import core.sdk.SdkInstance

class HmsHelper(context: Context, val sdkInstance: SdkInstance) {
    val context: Context = context.applicationContext
    private val preferences = context.getSharedPreferences("moe_hms_push", Context.MODE_PRIVATE)
    private val key = "token_" + sdkInstance.instanceMeta.instanceId

    var token: String?
        get() = preferences.getString(key, null)
        set(value) = preferences.edit().putString(key, value).apply()
}
