/*
 * Plain holder exposing one BookingDetailsService as the read-only locationRepository property.
 */
package app.repo.holders

import app.booking.api.BookingDetailsService

class LocationRepositoryHolder(
    val locationRepository: BookingDetailsService
)
