/*
 * Loads promo codes through the use case and publishes each stage on promoCodesLiveData. It posts
 * loading first, then success with only the valid, unexpired codes, or an error message if
 * anything throws.
 */
package promocodes.ui

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import com.synolin.consumer.domain.model.promocodes.PromoCodeStatus
import org.threeten.bp.Instant
import usecase.PromoCodeUseCases

class PromoCodesViewModel(private val promoCodesUseCase: PromoCodeUseCases) : BaseViewModel() {
    val promoCodesLiveData = MutableLiveData<Resource<List<PromoCodeData>>>()
    suspend fun getPromoCodes() {
        promoCodesLiveData.postLoading()
        try {
            val response = promoCodesUseCase.getPromoCodes()

            val data = response.data
            // A response with null data posts nothing further, so the last posted state stays
            // loading.
            if (data != null) {
                // Keep only valid codes that have not expired yet
                val list = data.filter {
                    it.status == PromoCodeStatus.PROMO_CODE_VALID.value
                            && it.validUntilTimestampOrZero > Instant.now().epochSecond
                }
                promoCodesLiveData.postSuccess(list)
            }
        } catch (throwable: Throwable) {
            // handleError receives a retry that runs the whole load again. The error is posted
            // right after, either way.
            handleError(throwable) {
                getPromoCodes()
            }
            promoCodesLiveData.postError(throwable.getErrorMessage())
        }
    }

}
