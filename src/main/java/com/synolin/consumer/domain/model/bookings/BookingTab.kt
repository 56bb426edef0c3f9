/*
 * Two-value enum that separates future bookings from booking history.
 */
package com.synolin.consumer.domain.model.bookings

enum class BookingTab {
    FUTURE , HISTORY
}
