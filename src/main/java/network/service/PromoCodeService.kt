package network.service

import com.synolin.consumer.domain.model.booking.PromoCodeBody
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import com.synolin.consumer.domain.model.ApiResponse

/**
 * Service for promo codes and discounts
 */
interface PromoCodeService {
    /**
     * Get available promo codes
     */
    suspend fun getPromoCodes(): ApiResponse<List<PromoCodeData>>

    /**
     * Validate and apply a promo code
     */
    suspend fun applyPromoCode(promoCodeBody: PromoCodeBody): ApiResponse<PromoCodeData>
}
