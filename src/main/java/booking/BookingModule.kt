package booking

import app.booking.filters.PackageFiltersViewModel
import app.booking.sp.ServiceProvidersViewModel
import app.bookings.unrated.HomeViewModel
import app.hotdeals.HotDealsViewModel
import app.verticals2.VerticalsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Loaded by MaticApplication. The booking flow's view models: verticals, home and the screens after them.
 */
val bookingModule = module {
    viewModel { VerticalsViewModel(get()) }
    viewModel { HomeViewModel(get(), get(), get()) }
    viewModel { PackageFiltersViewModel(get()) }
    viewModel { HotDealsViewModel(get()) }
    viewModel { ServiceProvidersViewModel() }
}
