package app.common

import android.Manifest

/**
 * The runtime permissions the app asks for, each group defined once: location for addresses,
 * calendar for keeping bookings in the device calendar.
 */
object AlertDialogs {
    val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val calendarPermissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
}
