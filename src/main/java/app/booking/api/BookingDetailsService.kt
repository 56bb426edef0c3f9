package app.booking.api

/**
 * Both calls take no arguments and return untyped results that callers must cast.
 */
interface BookingDetailsService {
    suspend fun submitDetails(): Any
    suspend fun fetchDetails(): Any
}
