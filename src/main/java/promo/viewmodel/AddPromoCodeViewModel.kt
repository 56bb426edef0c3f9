/*
 * Submits a promo code and reports through promoCodeState: loading, then success with the returned
 * data, or an error. applyPromoCode only queues a body on an actor created by createFlow. The
 * actor calls addPromoCode, which does the work. When the body is marked pending, the stored
 * pending code is cleared after a success or an HttpException. Any other failure leaves it stored.
 */
package promo.viewmodel

import androidx.annotation.VisibleForTesting
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.booking.PromoCodeBody
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import retrofit2.HttpException
import support.SingleLiveEvent
import usecase.PromoCodeUseCases

class AddPromoCodeViewModel(
    private val promoCodesUseCase: PromoCodeUseCases
) : BaseViewModel() {

    val promoCodeState: SingleLiveEvent<Resource<PromoCodeData>> = SingleLiveEvent()

    private val promoCodeActor = createFlow<PromoCodeBody> {
        addPromoCode(it)
    }

    fun applyPromoCode(
        promoCode: String,
        isPending: Boolean
    ) {
        // trySend never suspends. A body the channel cannot accept at that moment is not
        // submitted.
        promoCodeActor.trySend(
            PromoCodeBody(
                promoCode,
                isPending
            )
        ).isFailure
    }

    @VisibleForTesting
    suspend fun addPromoCode(
        promoCodeBody: PromoCodeBody
    ) {
        promoCodeState.postLoading()
        try {
            // A response without data applies nothing: it is posted as an error with no message.
            val data = promoCodesUseCase.promoCodesRepository.applyPromoCode(promoCodeBody).data ?: return promoCodeState.postError()
            if (promoCodeBody.isPendingPromoCode) {
                sessionState.userInfoUseCase.appSettings.setPendingPromoCode("")
            }
            promoCodeState.postSuccess(data)
        } catch (e: Throwable) {
            // handleError receives a lambda that resubmits the same body.
            handleError(e) { addPromoCode(promoCodeBody) }
            if (promoCodeBody.isPendingPromoCode && e is HttpException) {
                sessionState.userInfoUseCase.appSettings.setPendingPromoCode("")
            }
            promoCodeState.postError(e.getErrorMessage())
        }
    }
}
