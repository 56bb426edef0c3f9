/*
 * Koin definition that builds CheckoutViewModel, imported here as ReviewViewModel, from a
 * RepositoryModule resolved in the requesting scope; ViewModelModules registers it under that
 * alias.
 */
package app.di.viewmodels

import app.cards.dependencies.RepositoryModule
import app.booking.checkout.CheckoutViewModel as ReviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewViewModelFactory : (Scope, ParametersHolder) -> ReviewViewModel {

    override fun invoke(scopeInstanceHolder: Scope, parametersHolder: ParametersHolder): ReviewViewModel {
        return ReviewViewModel(
            scopeInstanceHolder.get(RepositoryModule::class)
        )
    }
}
