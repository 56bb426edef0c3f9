package issue

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Loaded by MaticApplication. The report-issue and bookings view models. app.issue.di.IssueModules.issueModule registers them; it is pointed at here once they build.
 */
val issueModule = module {
    viewModel { app.bookings.CancelJobViewModel(get()) }  // B5-TEMP
    viewModel { app.bookings.CancelBookingViewModel(get()) }  // B5-TEMP
    viewModel { bookings.cancel.reasons.CancellationReasonsViewModel(get()) }  // B5-TEMP
}
