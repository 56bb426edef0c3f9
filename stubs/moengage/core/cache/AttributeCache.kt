// Stand-in for the MoEngage SDK's event-attribute cache (the MoEngage SDK is not served here):
// keeps the attributes of one event by name while tracking is enabled.
package core.cache

import android.location.Location
import app.model.GeoLocation
import java.util.Date

class AttributeCache {
    var isTrackingEnabled = true
    val attributes = LinkedHashMap<String, Any>()

    fun addGeoLocation(name: String, location: GeoLocation) = add(name, location)

    fun addDate(name: String, date: Date) = add(name, date)

    fun addLocation(location: Location, name: String) = add(name, GeoLocation(location.latitude, location.longitude))

    fun addObject(value: Any, name: String) = add(name, value)

    private fun add(name: String, value: Any) {
        if (isTrackingEnabled) attributes[name] = value
    }
}
