package app.di.viewmodels

import app.payment.success.ConfirmationSuccessViewModel
import usecase.BookingsUseCases
import vt.h_2

object PaymentViewModelFactory : (h_2, st.a_2) -> ConfirmationSuccessViewModel {

    /**
     * Builds ConfirmationSuccessViewModel from BookingsUseCases alone; parametersHolder is unused.
     */
    override fun invoke(scopeInstanceHolder: h_2, parametersHolder: st.a_2): ConfirmationSuccessViewModel {
        return ConfirmationSuccessViewModel(
            scopeInstanceHolder.a(null, BookingsUseCases::class, null)
        )
    }
}
