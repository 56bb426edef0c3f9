package booking

import booking.viewmodel.di.BookingViewModelModule

/**
 * Loaded by MaticApplication: the location picker's, the address form's and the address list's
 * view models, as booking.viewmodel.di.BookingViewModelModule registers them.
 */
val bookingViewModelModule = BookingViewModelModule.viewModelModule
