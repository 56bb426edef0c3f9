/*
 * Holds the wallet balance screen's amount text and runs two remote calls, customer lookup and
 * top-up token generation. Each call reports Loading, then Success or Error, on its own
 * single-event channel. amount holds raw text, and parseAmount converts it both for the token
 * request body and for the navigation in PaymentStateHandler.
 */
package app.wallet.balance

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.cards.dependencies.RepositoryModule
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import com.synolin.consumer.domain.model.payment.TopUpTokenBody
import support.SingleLiveEvent
import usecase.CustomerUseCases

class WalletBalanceViewModel(
    private val paymentUseCase: RepositoryModule,
    private val customerUseCase: CustomerUseCases
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val paymentTokenChannel = SingleLiveEvent<Resource<PaymentTokenData>>()
    val customerInfoChannel = SingleLiveEvent<Resource<CustomerData>>()
    val paymentTokenActor = createFlow<Any> { generateTopUpToken() }
    var amount = ""

    @VisibleForTesting
    suspend fun fetchCustomerInfo() {
        // fetch customer info
        customerInfoChannel.postLoading()
        try {
            val response = customerUseCase.fetchCustomer()
            // Null data posts nothing further, leaving the channel at its loading state.
            response.data?.apply {
                customerInfoChannel.postSuccess(this)
            }
        } catch (e: Throwable) {
            // handleError receives this same function as a retry lambda, and the error message is
            // still posted afterwards.
            handleError(e) { fetchCustomerInfo() }
            customerInfoChannel.postError(getErrorMessage(e))
        }
    }

    @VisibleForTesting
    suspend fun generateTopUpToken() {
        // generate payment token
        paymentTokenChannel.postLoading()
        try {
            // Empty or unparseable amount text becomes 0.0 here, so the request is still sent with
            // a zero amount.
            val topUpTokenBody = TopUpTokenBody(parseAmount())
            val paymentTokenData = paymentUseCase.paymentRepository.topUpWithToken(topUpTokenBody)
            paymentTokenChannel.postSuccess(paymentTokenData)
        } catch (e: Throwable) {
            handleError(e) { generateTopUpToken() }
            paymentTokenChannel.postError(getErrorMessage(e))
        }
    }

    fun parseAmount(): Double {
        // E.g. "10.5" gives 10.5, while "" or "abc" gives 0.0.
        return amount.toDoubleOrNull() ?: 0.0
    }
}
