/*
 * Bundles a BookingRepository and UserSessionStore as public properties; no methods.
 */
package usecase

import app.booking.api.BookingRepository
import network.service.UserSessionStore

class CalendarUseCases(
    val calendarRepository: BookingRepository,
    val appSettings: UserSessionStore
)
