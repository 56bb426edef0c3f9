// Stand-in for Huawei Map Kit's ready callback, com.huawei.hms:maps (HMS is not served here):
// SupportMapFragment hands its map to it on the main thread once the map's view exists.
package com.huawei.hms.maps

interface OnMapReadyCallback {
    fun onMapReady(map: HuaweiMap?)
}
