package usecase

import network.service.BookingActionService

/**
 * Holds the BookingActionService for injection; adds no behaviour of its own.
 */
class BookingsUseCases(
    val bookingsRepository: BookingActionService
)
