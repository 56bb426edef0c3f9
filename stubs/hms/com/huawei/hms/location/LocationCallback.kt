// Stand-in for HMS Location Kit's update callback, com.huawei.hms:location (HMS is not served
// here).
package com.huawei.hms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult?) {}
}
