package app.common

import app.connectivity.PriceFormatter
import com.synolin.consumer.booking.model.PromoCode
import com.synolin.consumer.domain.model.booking.TotalData
import com.synolin.consumer.domain.model.payment.ErrorMessage

/** The message in the app's language. */
fun ErrorMessage.format(): String = PriceFormatter.pickLocalized(en, ar)

/**
 * The applied promotion as the checkout shows it: the discounted amount, its name, and the
 * customer's uses of the total uses; null when the total carries no promotion.
 */
fun TotalData.promoCode(): PromoCode? = if (!hasPromotion) null else PromoCode(
    subtotal, promotionName ?: promotion?.name.orEmpty(),
    promotion?.numberOfRedeems ?: 1, promotionVoucher?.numberOfRedeems ?: 1
)
