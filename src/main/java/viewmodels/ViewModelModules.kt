package viewmodels

import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel // B4-TEMP
import app.di.viewmodels.PaymentViewModelFactory // B4-TEMP
import app.di.viewmodels.CalendarViewModelFactory // B4-TEMP

/**
 * Loaded by MaticApplication. Cards, payments and wallet. app.di.viewmodels.ViewModelModules registers their view models; it is pointed at here once they build.
 */
val viewModelModules = module {
    viewModel(definition = PaymentViewModelFactory) // B4-TEMP
    viewModel(definition = CalendarViewModelFactory) // B4-TEMP
}
