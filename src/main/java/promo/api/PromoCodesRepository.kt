/*
 * Implements PromoCodeService by passing each call straight to the Retrofit API, with no caching,
 * mapping or error handling. Exceptions from the network call therefore reach the caller
 * unchanged.
 */
package promo.api

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.booking.PromoCodeBody
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import network.service.PromoCodeService

class PromoCodesRepository(
    private val api: PromoCodesApiService
) : PromoCodeService {
    override suspend fun getPromoCodes(): ApiResponse<List<PromoCodeData>> {
        return api.getVouchers()
    }

    override suspend fun applyPromoCode(body: PromoCodeBody): ApiResponse<PromoCodeData> {
        return api.submitPromoCode(body)
    }
}
