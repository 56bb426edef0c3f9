package threedsecure

import app.payment.api.PaymentApi
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.payment.AuthorizeData
import support.SingleLiveEvent

/**
 * The 3-D Secure screen's transaction (set from its arguments) and, once the page has redirected,
 * the payment's verify or capture answer in events.
 */
class SecureWebViewModel(val paymentApi: PaymentApi) : BaseViewModel() {
    @set:JvmName("setIsLoading") var isLoading = false
    var authorizeType = ""
    var payumToken = ""
    var isAddingCardTransaction = false
    val events = SingleLiveEvent<Resource<AuthorizeData>>()

    fun handleResult(collector: RedirectResultCollector) = launchAsync(collector::invoke)
}
