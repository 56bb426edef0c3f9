package app.di.viewmodels

import app.payment.confirmation.ConfirmationFailureViewModel
import app.cards.dependencies.RepositoryModule
import vt.h_2

object CalendarViewModelFactory : (h_2, st.a_2) -> ConfirmationFailureViewModel {

    /**
     * Builds ConfirmationFailureViewModel from RepositoryModule alone; parametersHolder is unused.
     */
    override fun invoke(scopeInstanceHolder: h_2, parametersHolder: st.a_2): ConfirmationFailureViewModel {
        return ConfirmationFailureViewModel(
            scopeInstanceHolder.a(null, RepositoryModule::class, null)
        )
    }
}
