// Stand-in for HMS Location Kit's result, com.huawei.hms:location (HMS is not served here): the
// platform locations one update carried, oldest first.
package com.huawei.hms.location

import android.location.Location

class LocationResult private constructor(val locations: List<Location>) {
    companion object {
        @JvmStatic
        fun create(locations: List<Location>) = LocationResult(locations.toList())
    }
}
