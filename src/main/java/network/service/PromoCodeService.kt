package network.service

import com.synolin.consumer.domain.model.booking.PromoCodeBody
import com.synolin.consumer.domain.model.promocodes.PromoCodeData

/**
 * Service for promo codes and discounts
 */
interface PromoCodeService {
    /**
     * Get available promo codes
     */
    suspend fun getPromoCodes(): Result<List<PromoCodeData>>

    /**
     * Validate and apply a promo code
     */
    suspend fun applyPromoCode(promoCodeBody: PromoCodeBody): Result<Any?>
}
