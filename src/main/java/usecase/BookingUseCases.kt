package usecase

import network.service.BookingService

/**
 * Holds the BookingService for injection; adds no behaviour of its own.
 */
class BookingUseCases(
    val bookingRepository: BookingService
)
