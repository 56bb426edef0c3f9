package booking

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. The location and address view models. booking.viewmodel.di.BookingViewModelModule registers them; it is pointed at here once they build.
 */
val bookingViewModelModule = module {
}
