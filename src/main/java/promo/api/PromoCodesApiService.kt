/*
 * Retrofit endpoints for promo codes. A GET fetches the customer's vouchers, and a POST submits a
 * code in the request body. Both suspend and return the API's response wrapper.
 */
package promo.api

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.booking.PromoCodeBody
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PromoCodesApiService {

    @GET("customer/vouchers")
    suspend fun getVouchers(
    ): ApiResponse<List<PromoCodeData>>

    @POST("customer/promocode")
    suspend fun submitPromoCode(
        @Body promoCodeBody: PromoCodeBody
    ): ApiResponse<PromoCodeData>
}
