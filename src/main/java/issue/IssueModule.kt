package issue

import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel  // B5-TEMP
import app.bookings.details.BookingDetailsViewModel  // B5-TEMP
import app.bookings.CancelBookingViewModel  // B5-TEMP
import app.bookings.CancelJobViewModel  // B5-TEMP
import app.rate.ui.RateVisitViewModel  // B5-TEMP

/**
 * Loaded by MaticApplication. The report-issue and bookings view models. app.issue.di.IssueModules.issueModule registers them; it is pointed at here once they build.
 */
val issueModule = module {
    viewModel { BookingDetailsViewModel(get(), get(), get()) }  // B5-TEMP
    viewModel { CancelBookingViewModel(get()) }  // B5-TEMP
    viewModel { CancelJobViewModel(get()) }  // B5-TEMP
    viewModel { RateVisitViewModel(get()) }  // B5-TEMP (wt-rating registers it in booking.bookingModule)
}
