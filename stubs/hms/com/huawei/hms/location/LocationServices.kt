// Stand-in for HMS Location Kit's entry point, com.huawei.hms:location (HMS is not served here).
package com.huawei.hms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    @JvmStatic
    fun getSettingsClient(context: Context) = SettingsClient(context)
}
