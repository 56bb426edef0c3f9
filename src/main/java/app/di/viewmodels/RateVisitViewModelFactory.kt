/*
 * Koin definition that builds an AddCardViewModel from a CardTokenModule and a RepositoryModule
 * resolved in the requesting scope; ViewModelModules registers it under AddCardViewModel, and Koin
 * fails if either type lacks a definition.
 */
package app.di.viewmodels

import app.payment2.AddCardViewModel
import app.cards.dependencies.CardTokenModule
import app.cards.dependencies.RepositoryModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RateVisitViewModelFactory : (Scope, ParametersHolder) -> AddCardViewModel {

    override fun invoke(scopeInstanceHolder: Scope, parametersHolder: ParametersHolder): AddCardViewModel {
        return AddCardViewModel(
            scopeInstanceHolder.get(CardTokenModule::class),
            scopeInstanceHolder.get(RepositoryModule::class)
        )
    }
}
