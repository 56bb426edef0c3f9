/*
 * Koin definition that builds a ConfirmationFailureViewModel from a RepositoryModule resolved in
 * the requesting scope; ViewModelModules registers it as that view model's definition.
 */
package app.di.viewmodels

import app.payment.confirmation.ConfirmationFailureViewModel
import app.cards.dependencies.RepositoryModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CalendarViewModelFactory : (Scope, ParametersHolder) -> ConfirmationFailureViewModel {

    override fun invoke(scopeInstanceHolder: Scope, parametersHolder: ParametersHolder): ConfirmationFailureViewModel {
        return ConfirmationFailureViewModel(
            scopeInstanceHolder.get(RepositoryModule::class)
        )
    }
}
