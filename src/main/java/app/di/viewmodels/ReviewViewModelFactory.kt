package app.di.viewmodels

import app.cards.dependencies.RepositoryModule
import review.ReviewViewModel
import vt.h_2

object ReviewViewModelFactory : (h_2, st.a_2) -> ReviewViewModel {

    /**
     * ReviewViewModel takes RepositoryModule only; parametersHolder is unused.
     */
    override fun invoke(scopeInstanceHolder: h_2, parametersHolder: st.a_2): ReviewViewModel {
        return ReviewViewModel(
            scopeInstanceHolder.a(null, RepositoryModule::class, null)
        )
    }
}
