/*
 * A Robolectric shadow of Geocoder: while it is in effect, the four shadowed lookups answer from
 * the fixed places list. The name lookups keep places whose feature name contains the query,
 * ignoring case, and the point lookups sort by squared difference in degrees. Each lookup caps its
 * result at max, and the listener forms pass the same list to onGeocode straight away.
 */
package com.synolin.consumer

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * Android's Geocoder, which answers the place-search stand-ins, for the tests: a few named places;
 * a name search matches their names, a point gives the nearest ones first.
 */
@Implements(Geocoder::class)
class TestGeocoder {
    companion object {
        val places = listOf(
            place("Dubai Marina", "Marina Walk", 25.0805, 55.1403),
            place("Marina Mall", "Abu Dhabi Corniche", 24.4761, 54.3217),
            place("Jumeirah Beach", "Jumeirah Road", 25.2048, 55.2708),
            place("Marina Gate", "Dubai Marina", 25.0870, 55.1470),
            place("Al Majaz Park", "Sharjah Corniche", 25.3260, 55.3830),
        )

        /**
         * Every place gets the same locality, admin area and country; only the name, the first
         * address line and the position differ.
         */
        private fun place(name: String, street: String, lat: Double, lon: Double) = Address(Locale.US).apply {
            featureName = name
            setAddressLine(0, "$name, $street")
            locality = "Dubai"
            adminArea = "Dubai"
            countryName = "United Arab Emirates"
            latitude = lat
            longitude = lon
        }

        /**
         * A substring match in list order: "marina" finds Dubai Marina, Marina Mall and Marina
         * Gate, and max 2 keeps the first two.
         */
        private fun byName(name: String, max: Int) = places.filter { it.featureName.contains(name, ignoreCase = true) }.take(max)

        /**
         * Squared differences of plain degrees, not distance over the earth: from 25.08, 55.14 the
         * order starts Dubai Marina, then Marina Gate at about 0.0001.
         */
        private fun near(lat: Double, lon: Double, max: Int) =
            places.sortedBy { (it.latitude - lat) * (it.latitude - lat) + (it.longitude - lon) * (it.longitude - lon) }.take(max)
    }

    @Implementation
    protected fun getFromLocationName(name: String, max: Int): List<Address> = byName(name, max)

    @Implementation
    protected fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(byName(name, max).toMutableList())

    @Implementation
    protected fun getFromLocation(lat: Double, lon: Double, max: Int): List<Address> = near(lat, lon, max)

    @Implementation
    protected fun getFromLocation(lat: Double, lon: Double, max: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(near(lat, lon, max).toMutableList())
}
