package viewmodels

import app.di.viewmodels.RateVisitViewModelFactory // B4-TEMP
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel // B4-TEMP
import app.di.viewmodels.ReviewViewModelFactory // B4-TEMP

/**
 * Loaded by MaticApplication. Cards, payments and wallet. app.di.viewmodels.ViewModelModules registers their view models; it is pointed at here once they build.
 */
val viewModelModules = module {
    viewModel(definition = RateVisitViewModelFactory) // B4-TEMP
    viewModel(definition = app.di.viewmodels.BookingViewModelFactory) // B4-TEMP
    viewModel(definition = app.di.viewmodels.ProfileViewModelFactory) // B4-TEMP
    viewModel(definition = ReviewViewModelFactory) // B4-TEMP
}
