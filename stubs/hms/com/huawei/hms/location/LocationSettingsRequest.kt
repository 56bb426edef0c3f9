// Stand-in for HMS Location Kit's settings request, com.huawei.hms:location (HMS is not served
// here).
package com.huawei.hms.location

class LocationSettingsRequest private constructor(internal val requests: List<LocationRequest>) {
    class Builder {
        private val requests = mutableListOf<LocationRequest>()

        fun addLocationRequest(request: LocationRequest): Builder = apply { requests += request }

        fun build() = LocationSettingsRequest(requests.toList())
    }
}
