package bookingtotal

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.booking.TotalBody
import com.synolin.consumer.domain.model.booking.TotalData
import usecase.BookingUseCases

/**
 * Checkout's total (POST address/total): the part of app.booking.BookingViewModel the checkout
 * uses, under the same names, total and getTotal.
 */
class CheckoutTotalViewModel(private val bookingUseCase: BookingUseCases) : BaseViewModel() {
    val total = MutableLiveData<Resource<TotalData>>()

    suspend fun getTotal(body: TotalBody) {
        total.postLoading()
        try {
            bookingUseCase.getTotal(body).data?.let { total.postSuccess(it) }
        } catch (ex: Throwable) {
            handleError(ex) { getTotal(body) }
            total.postError(getErrorMessage(ex))
        }
    }
}
