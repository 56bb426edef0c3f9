// Stand-in for Huawei Map Kit's camera update, com.huawei.hms:maps (HMS is not served here): the
// target it moves the camera to and the zoom it sets, if any (see CameraUpdateFactory).
package com.huawei.hms.maps

import com.huawei.hms.maps.model.LatLng

class CameraUpdate internal constructor(
    internal val target: LatLng,
    internal val zoom: Float?,
)
