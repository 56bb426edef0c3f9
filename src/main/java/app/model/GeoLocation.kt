package app.model

/**
 * Immutable latitude and longitude pair whose toString shows both coordinates.
 */
class GeoLocation(
    val latitude: Double,
    val longitude: Double
) {

    override fun toString(): String {
        return "GeoLocation(latitude=$latitude, longitude=$longitude)"
    }
}
