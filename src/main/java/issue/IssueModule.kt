package issue

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.bookings2.FutureBookingsViewModel  // B5-TEMP
import app.history.HistoryBookingsViewModel  // B5-TEMP
import app.bookings.details.BookingDetailsViewModel  // B5-TEMP
import app.bookings.CancelBookingViewModel  // B5-TEMP
import app.bookings.CancelJobViewModel  // B5-TEMP

/**
 * Loaded by MaticApplication. The report-issue and bookings view models. app.issue.di.IssueModules.issueModule registers them; it is pointed at here once they build.
 */
val issueModule = module {
    viewModel { FutureBookingsViewModel(get()) }  // B5-TEMP
    viewModel { HistoryBookingsViewModel(get()) }  // B5-TEMP
    viewModel { app.bookings.CancelJobViewModel(get()) }  // B5-TEMP
    viewModel { app.bookings.CancelBookingViewModel(get()) }  // B5-TEMP
    viewModel { bookings.cancel.reasons.CancellationReasonsViewModel(get()) }  // B5-TEMP
    viewModel { BookingDetailsViewModel(get(), get(), get()) }  // B5-TEMP
}
