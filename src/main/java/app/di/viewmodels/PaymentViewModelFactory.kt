/*
 * Koin definition that builds a ConfirmationSuccessViewModel, whose only dependency,
 * BookingsUseCases, is resolved from the requesting scope; ViewModelModules registers it for that
 * view model.
 */
package app.di.viewmodels

import app.payment.success.ConfirmationSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.BookingsUseCases

object PaymentViewModelFactory : (Scope, ParametersHolder) -> ConfirmationSuccessViewModel {

    override fun invoke(scopeInstanceHolder: Scope, parametersHolder: ParametersHolder): ConfirmationSuccessViewModel {
        return ConfirmationSuccessViewModel(
            scopeInstanceHolder.get(BookingsUseCases::class)
        )
    }
}
