// Stand-in for Huawei Map Kit's camera position, com.huawei.hms:maps (HMS is not served here): where
// the map's camera looks and at which zoom.
package com.huawei.hms.maps.model

class CameraPosition internal constructor(
    val target: LatLng,
    val zoom: Float,
)
