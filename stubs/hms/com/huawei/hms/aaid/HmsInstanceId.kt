// Stand-in for Huawei push's token source (HMS is not served here). A push token comes only from
// HMS Core on a Huawei device, so without it every request fails, as the real SDK does.
package com.huawei.hms.aaid

import android.content.Context
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability

class HmsInstanceId private constructor(private val context: Context) {

    fun getToken(appId: String?, scope: String): String {
        check(HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS) {
            "HMS Core is not available"
        }
        throw UnsupportedOperationException("no HMS push service to issue a $scope token for $appId")
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = HmsInstanceId(context)
    }
}
