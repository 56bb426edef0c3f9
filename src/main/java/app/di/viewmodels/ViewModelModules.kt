package app.di.viewmodels

import app.payment2.AddCardViewModel
import app.payment.PaymentsViewModel
import app.payment.success.ConfirmationSuccessViewModel
import app.payment.confirmation.ConfirmationFailureViewModel
import app.wallet.balance.WalletBalanceViewModel
import app.booking.checkout.CheckoutViewModel as ReviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Factory names do not follow the class they build; CalendarViewModelFactory, for example, builds
 * ConfirmationFailureViewModel.
 */
object ViewModelModules {

    private object ViewModelModuleInit : (Module) -> Unit {

        override fun invoke(module: Module) {
            // Every view model is registered in the root scope
            // Each registration differs only in class and factory; a new view model needs one more
            // such pair.
            module.viewModel<AddCardViewModel>(definition = RateVisitViewModelFactory)
            module.viewModel<ReviewViewModel>(definition = ReviewViewModelFactory)
            module.viewModel<ConfirmationSuccessViewModel>(definition = PaymentViewModelFactory)
            module.viewModel<ConfirmationFailureViewModel>(definition = CalendarViewModelFactory)
            module.viewModel<PaymentsViewModel>(definition = BookingViewModelFactory)
            module.viewModel<WalletBalanceViewModel>(definition = ProfileViewModelFactory)
        }
    }

    /**
     * Initialized once, on first access of ViewModelModules.
     */
    val viewModelModule = module(moduleDeclaration = ViewModelModuleInit)
}
