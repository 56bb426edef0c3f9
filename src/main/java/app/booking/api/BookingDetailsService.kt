package app.booking.api

import com.synolin.consumer.domain.model.address.LocationDetails

/**
 * The device's location: whether its location settings allow a fix, and the current fix. Both
 * calls take no arguments and suspend.
 */
interface BookingDetailsService {
    suspend fun checkDeviceLocationSettings(): Boolean?
    suspend fun fetchUserLocation(): LocationDetails
}
