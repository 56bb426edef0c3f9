package viewmodels

import app.di.viewmodels.RateVisitViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Loaded by MaticApplication. Cards, payments and wallet. app.di.viewmodels.ViewModelModules registers their view models; it is pointed at here once they build.
 */
val viewModelModules = module {
    viewModel(definition = RateVisitViewModelFactory) // B4-TEMP
}
