/*
 * Declares a Koin module in which each viewModel entry builds its view model for the screen that
 * asks for it. Each get() resolves one constructor argument by type from the definitions loaded
 * with this module; a missing definition fails when that view model is first requested, not when
 * the module loads.
 */
package booking

import app.booking.BookingViewModel
import app.booking.filters.PackageFiltersViewModel
import app.booking.sp.ServiceProvidersViewModel
import app.bookings.unrated.HomeViewModel
import app.hotdeals.HotDealsViewModel
import app.observers.SchedulePackageViewModel
import app.availability.NoAvailabilityViewModel
import app.ui.listeners.DurationViewModel
import app.verticals2.VerticalsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.checkout.CheckoutViewModel as ScheduleVisitViewModel
import promo.viewmodel.AddPromoCodeViewModel
import app.calendar.CalendarEventViewModel
import threedsecure.SecureWebViewModel
import app.rate.ui.RateVisitViewModel
import app.bookings.unrated.UnratedHistoryBookingsViewModel

/**
 * Loaded by MaticApplication. The booking flow's view models: verticals, home and the screens after them.
 */
val bookingModule = module {
    viewModel { VerticalsViewModel(get()) }
    // HomeViewModel takes three resolved arguments, more than any other entry here.
    viewModel { HomeViewModel(get(), get(), get()) }
    viewModel { PackageFiltersViewModel(get()) }
    // HotDealsViewModel gets the PackageUseCases through which it reads the region's packages.
    viewModel { HotDealsViewModel(get()) }
    viewModel { BookingViewModel(get(), get()) }
    // This entry and the three after it take no arguments, so they need no other definition.
    viewModel { SchedulePackageViewModel() }
    // ScheduleVisitViewModel is an import alias, so this entry registers
    // app.checkout.CheckoutViewModel.
    viewModel { ScheduleVisitViewModel() }
    viewModel { NoAvailabilityViewModel() }
    viewModel { DurationViewModel() }
    viewModel { AddPromoCodeViewModel(get()) }
    viewModel { ServiceProvidersViewModel() }
    viewModel { CalendarEventViewModel(get()) }
    viewModel { SecureWebViewModel(get()) }
    viewModel { RateVisitViewModel(get()) }
    viewModel { UnratedHistoryBookingsViewModel(get()) }
}
