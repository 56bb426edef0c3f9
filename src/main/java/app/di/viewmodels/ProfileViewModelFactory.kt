/*
 * Koin definition that builds a WalletBalanceViewModel from a RepositoryModule and
 * CustomerUseCases, both resolved from the requesting scope in constructor order; ViewModelModules
 * registers it for WalletBalanceViewModel.
 */
package app.di.viewmodels

import app.wallet.balance.WalletBalanceViewModel
import app.cards.dependencies.RepositoryModule
import usecase.CustomerUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelFactory : (Scope, ParametersHolder) -> WalletBalanceViewModel {

    override fun invoke(scopeInstanceHolder: Scope, parametersHolder: ParametersHolder): WalletBalanceViewModel {
        return WalletBalanceViewModel(
            scopeInstanceHolder.get(RepositoryModule::class),
            scopeInstanceHolder.get(CustomerUseCases::class)
        )
    }
}
