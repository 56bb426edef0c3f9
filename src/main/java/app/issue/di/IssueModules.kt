/*
 * Registers a Koin module that lets the container build six booking and cancellation view models.
 * Each constructor argument is resolved by get() from the container's other definitions.
 */
package app.issue.di

import app.bookings.CancelBookingViewModel
import app.bookings.CancelJobViewModel
import app.bookings.details.BookingDetailsViewModel
import app.bookings2.FutureBookingsViewModel
import app.history.HistoryBookingsViewModel
import bookings.cancel.reasons.CancellationReasonsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object IssueModules {
    val issueModule = module {
        viewModel { FutureBookingsViewModel(get()) }
        // Its three get() calls are resolved by parameter type; creation throws if any type has no
        // definition.
        viewModel { BookingDetailsViewModel(get(), get(), get()) }
        viewModel { HistoryBookingsViewModel(get()) }
        viewModel { CancelBookingViewModel(get()) }
        viewModel { CancelJobViewModel(get()) }
        viewModel { CancellationReasonsViewModel(get()) }
    }
}
