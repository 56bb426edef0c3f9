package app.di.viewmodels

import app.payment.PaymentsViewModel
import app.cards.dependencies.RepositoryModule
import usecase.BookingsUseCases
import usecase.CustomerUseCases
import vt.h_2

object BookingViewModelFactory : (h_2, st.a_2) -> PaymentsViewModel {

    /**
     * Arguments follow PaymentsViewModel's constructor: RepositoryModule, BookingsUseCases,
     * CustomerUseCases; parametersHolder is unused.
     */
    override fun invoke(scopeInstanceHolder: h_2, parametersHolder: st.a_2): PaymentsViewModel {
        return PaymentsViewModel(
            scopeInstanceHolder.a(null, RepositoryModule::class, null),
            scopeInstanceHolder.a(null, BookingsUseCases::class, null),
            scopeInstanceHolder.a(null, CustomerUseCases::class, null)
        )
    }
}
