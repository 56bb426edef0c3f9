// Stand-in for HMS Location Kit's request, com.huawei.hms:location (HMS is not served here).
// FusedLocationProviderClient reads the interval and priority to pick and poll a platform provider.
package com.huawei.hms.location

class LocationRequest private constructor() {
    internal var intervalMillis = 3_600_000L
        private set
    var fastestInterval: Long = 600_000L
    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY

    fun setInterval(millis: Long): LocationRequest = apply { intervalMillis = millis }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create() = LocationRequest()
    }
}
