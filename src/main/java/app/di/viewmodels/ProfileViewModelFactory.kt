package app.di.viewmodels

import app.wallet.balance.WalletBalanceViewModel
import app.cards.dependencies.RepositoryModule
import usecase.CustomerUseCases
import vt.h_2

object ProfileViewModelFactory : (h_2, st.a_2) -> WalletBalanceViewModel {

    /**
     * WalletBalanceViewModel takes RepositoryModule, then CustomerUseCases; parametersHolder is
     * unused.
     */
    override fun invoke(scopeInstanceHolder: h_2, parametersHolder: st.a_2): WalletBalanceViewModel {
        return WalletBalanceViewModel(
            scopeInstanceHolder.a(null, RepositoryModule::class, null),
            scopeInstanceHolder.a(null, CustomerUseCases::class, null)
        )
    }
}
