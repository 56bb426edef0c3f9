/*
 * Holds no state; its string form always reports geofencing disabled.
 */
package app.config.model

class GeofenceConfig {

    override fun toString(): String {
        return "(isGeofenceEnabled=false)"
    }
}
