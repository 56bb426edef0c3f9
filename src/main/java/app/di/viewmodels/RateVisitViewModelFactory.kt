package app.di.viewmodels

import app.payment2.AddCardViewModel
import app.cards.dependencies.CardTokenModule
import app.cards.dependencies.RepositoryModule
import vt.h_2

object RateVisitViewModelFactory : (h_2, st.a_2) -> AddCardViewModel {

    /**
     * Arguments follow AddCardViewModel's constructor: CardTokenModule, then RepositoryModule;
     * parametersHolder is unused.
     */
    override fun invoke(scopeInstanceHolder: h_2, parametersHolder: st.a_2): AddCardViewModel {
        return AddCardViewModel(
            scopeInstanceHolder.a(null, CardTokenModule::class, null),
            scopeInstanceHolder.a(null, RepositoryModule::class, null)
        )
    }
}
