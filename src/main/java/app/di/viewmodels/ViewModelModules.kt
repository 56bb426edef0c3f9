package app.di.viewmodels

import app.payment2.AddCardViewModel
import app.payment.PaymentsViewModel
import app.payment.success.ConfirmationSuccessViewModel
import app.payment.confirmation.ConfirmationFailureViewModel
import app.wallet.balance.WalletBalanceViewModel
import review.ReviewViewModel

/**
 * Factory names do not follow the class they build; CalendarViewModelFactory, for example, builds
 * ConfirmationFailureViewModel.
 */
object ViewModelModules {

    private object ViewModelModuleInit : (rt.a_2) -> Unit {

        override fun invoke(module: rt.a_2) {
            // Every view model is registered in the root scope
            val rootScope = ut.a_2.c
            // Each registration differs only in class and factory; a new view model needs one more
            // such pair.
            android.support.v4.media.a_2.u(
                ot.a_2(rootScope, AddCardViewModel::class, null, RateVisitViewModelFactory, 2),
                module
            )
            android.support.v4.media.a_2.u(
                ot.a_2(rootScope, ReviewViewModel::class, null, ReviewViewModelFactory, 2),
                module
            )
            android.support.v4.media.a_2.u(
                ot.a_2(rootScope, ConfirmationSuccessViewModel::class, null, PaymentViewModelFactory, 2),
                module
            )
            android.support.v4.media.a_2.u(
                ot.a_2(rootScope, ConfirmationFailureViewModel::class, null, CalendarViewModelFactory, 2),
                module
            )
            android.support.v4.media.a_2.u(
                ot.a_2(rootScope, PaymentsViewModel::class, null, BookingViewModelFactory, 2),
                module
            )
            android.support.v4.media.a_2.u(
                ot.a_2(rootScope, WalletBalanceViewModel::class, null, ProfileViewModelFactory, 2),
                module
            )
        }
    }

    /**
     * Initialized once, on first access of ViewModelModules.
     */
    val viewModelModule = cs.d_2.p(ViewModelModuleInit)
}
