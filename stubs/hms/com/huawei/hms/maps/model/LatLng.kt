// Stand-in for Huawei Map Kit's coordinates, com.huawei.hms:maps (HMS is not served here).
package com.huawei.hms.maps.model

class LatLng(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
)
