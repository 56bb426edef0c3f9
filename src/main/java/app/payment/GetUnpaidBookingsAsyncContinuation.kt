package app.payment

/**
 * Wraps PaymentsViewModel.getUnpaidBookings in a suspend lambda, so the call runs only when
 * invoked.
 */
internal fun PaymentsViewModel.getUnpaidBookingsAsync(): suspend () -> Unit = { getUnpaidBookings() }
