/*
 * Koin definition that builds a PaymentsViewModel by resolving a RepositoryModule,
 * BookingsUseCases and CustomerUseCases from the requesting scope, in constructor order;
 * ViewModelModules registers it as the viewModel definition for PaymentsViewModel.
 */
package app.di.viewmodels

import app.payment.PaymentsViewModel
import app.cards.dependencies.RepositoryModule
import usecase.BookingsUseCases
import usecase.CustomerUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookingViewModelFactory : (Scope, ParametersHolder) -> PaymentsViewModel {

    override fun invoke(scopeInstanceHolder: Scope, parametersHolder: ParametersHolder): PaymentsViewModel {
        return PaymentsViewModel(
            scopeInstanceHolder.get(RepositoryModule::class),
            scopeInstanceHolder.get(BookingsUseCases::class),
            scopeInstanceHolder.get(CustomerUseCases::class)
        )
    }
}
