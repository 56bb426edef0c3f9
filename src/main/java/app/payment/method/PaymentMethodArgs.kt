/*
 * Holds the navigation arguments of the payment method screen: one required Float amount and three
 * optional strings. fromBundle reads them out of a Bundle. equals and hashCode both cover all four
 * fields, so two instances read from equal bundles compare equal and hash alike.
 */
package app.payment.method

import android.os.Bundle
import androidx.navigation.NavArgs

@Suppress("unused")
class PaymentMethodArgs(
    val amount: Float,
    val topUpPaymentToken: String?,
    val topUpPaymentType: String?,
    val currency: String?
) : NavArgs {

    override fun toString(): String {
        return "PaymentMethodFragmentArgs(topUpPaymentToken=" +
                "$topUpPaymentToken, topUpPaymentType=$topUpPaymentType, amount=$amount, currency=$currency)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodArgs) return false

        if (topUpPaymentToken != other.topUpPaymentToken) return false
        if (topUpPaymentType != other.topUpPaymentType) return false
        // Float compareTo is used rather than != so that NaN equals NaN and 0.0f differs from
        // -0.0f, which matches how Float.hashCode treats those same values.
        if (amount.compareTo(other.amount) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0. Each later field is added after multiplying by 31, in the
        // order token, type, amount, currency.
        var result = topUpPaymentToken?.hashCode() ?: 0
        result = 31 * result + (topUpPaymentType?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentMethodArgs {
            // The class loader is set before any read, so values unparcelled from the bundle
            // resolve against this class's loader.
            bundle.classLoader = PaymentMethodArgs::class.java.classLoader
            val topUpPaymentToken: String?
            topUpPaymentToken = if (bundle.containsKey("topUpPaymentToken")) {
                bundle.getString("topUpPaymentToken")
            } else {
                null
            }
            val topUpPaymentType: String?
            topUpPaymentType = if (bundle.containsKey("topUpPaymentType")) {
                bundle.getString("topUpPaymentType")
            } else {
                null
            }
            val amount: Float
            // amount is the only required argument. A missing key throws IllegalArgumentException
            // instead of falling back to 0.
            if (bundle.containsKey("amount")) {
                amount = bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not" +
                        " have an android:defaultValue")
            }
            val currency: String?
            currency = if (bundle.containsKey("currency")) {
                bundle.getString("currency")
            } else {
                null
            }
            // The constructor takes amount first, unlike the field order used by toString and
            // equals.
            return PaymentMethodArgs(amount, topUpPaymentToken, topUpPaymentType, currency)
        }
    }
}
