// Stand-in for the Google Places SDK's place (only Places 6.x is served, and it needs Compose and
// Kotlin 2.4). Fields not asked for in the request are null.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place internal constructor(val id: String?, val name: String?, val address: String?, val latLng: LatLng?) {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG }
}
