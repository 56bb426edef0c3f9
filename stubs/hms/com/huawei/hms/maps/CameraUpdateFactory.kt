// Stand-in for Huawei Map Kit's camera update factory, com.huawei.hms:maps (HMS is not served here).
package com.huawei.hms.maps

import com.huawei.hms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom)
}
