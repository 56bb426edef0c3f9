// Stand-in for Huawei Mobile Services' availability check (HMS is not served here). HMS counts as
// available when the HMS Core app is installed on the device.
package com.huawei.hms.api

import android.content.Context
import android.content.pm.PackageManager

class HuaweiApiAvailability private constructor() {

    fun isHuaweiMobileServicesAvailable(context: Context): Int = try {
        context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
        ConnectionResult.SUCCESS
    } catch (e: PackageManager.NameNotFoundException) {
        ConnectionResult.SERVICE_MISSING
    }

    companion object {
        private const val HMS_CORE_PACKAGE = "com.huawei.hwid"
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
