package booking

import app.booking.checkout.CheckoutViewModel
import app.booking.filters.PackageFiltersViewModel
import app.bookings.unrated.HomeViewModel
import app.hotdeals.HotDealsViewModel
import app.verticals2.VerticalsViewModel
import bookingtotal.CheckoutTotalViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import promo.viewmodel.AddPromoCodeViewModel

/**
 * Loaded by MaticApplication. The booking flow's view models: verticals, home and the screens after them.
 */
val bookingModule = module {
    viewModel { VerticalsViewModel(get()) }
    viewModel { HomeViewModel(get(), get(), get()) }
    viewModel { PackageFiltersViewModel(get()) }
    viewModel { HotDealsViewModel(get()) }
    viewModel { CheckoutViewModel(get()) }
    viewModel { CheckoutTotalViewModel(get()) }
    viewModel { AddPromoCodeViewModel(get()) }
}
