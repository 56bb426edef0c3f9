/*
 * Stateless formatting helpers for prices, durations, percentages and phone numbers. Several of
 * them change word order or preference when the default locale's language equals
 * UserLanguage.AR's. Every price string goes through formatDecimal, which picks a whole-number or
 * fixed-decimal pattern from the value itself.
 */
package app.connectivity

import android.content.Context
import app.common.getQuantityText
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.settings.UserLanguage
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.ceil

object PriceFormatter {

    fun formatBookingContract(amount: Int, context: Context): String {
        val prefix = formatDuration(amount, context)
        val suffix = context.getString(R.string.booking_contract)
        // Under the UserLanguage.AR language the contract label comes before the duration;
        // otherwise it comes after.
        return if (Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language) {
            "%s %s".format(suffix, prefix)
        } else {
            "%s %s".format(prefix, suffix)
        }

    }

    fun formatDuration(amount: Int, context: Context): String {
        // amount counts weeks. Non-multiples of 4 stay in weeks (6 gives 6 weeks), and 8 gives 2
        // months. 48 meets both later flags, but the years branch wins by order. 100 gives 2
        // years, with the remainder dropped. 0 falls to the else branch as weeks.
        val isOneTimeBooking = amount % 4 != 0
        val isInYears = amount >= 48
        val isInMonths = amount in 4..48
        val months = ceil(amount / 4.0).toInt()
        val years = amount / 48

        return when {
            isOneTimeBooking -> context.getQuantityText(amount, R.plurals.home_number_of_weeks)
            isInYears -> context.getQuantityText(years, R.plurals.home_number_of_years)
            isInMonths -> context.getQuantityText(months, R.plurals.home_number_of_months)
            else -> context.getQuantityText(amount, R.plurals.home_number_of_weeks)
        }
    }

    /**
     * Distance from 100 percent, truncated to an integer: price 75 against 100 gives |75 − 100| =
     * 25, returned as "25".
     */
    fun discountPercent(price: Double, pricePerWeek: Double): String =
        (price * 100 / pricePerWeek - 100).absoluteValue.toInt().run(Int::toString)

    fun formatPhoneNumber(countryCode: String, phoneNumber: String): String =
        "00${countryCode}${phoneNumber}"

    val promoCodePlaceholder = "\\{promoCode\\}".toRegex()

    /**
     * UserLanguage.AR prefers localized and other languages prefer fallback; if both are null the
     * result is an empty string.
     */
    fun pickLocalized(fallback: String?, localized: String?): String = (if (Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language) {
        localized ?: fallback
    } else {
        fallback ?: localized
    }) ?: ""

    fun formatDecimal(value: Double, locale: Locale = Locale.US, digits: Int = 2): String {
        // Parsing the decimal string of value throws NumberFormatException for NaN or infinity.
        val bd = BigDecimal(value.toString())
        val intPart = bd.toInt().toBigDecimal()
        val decimalPart = bd.subtract(intPart)
        val symbols = DecimalFormatSymbols(locale)
        // The pattern is chosen from the unrounded value: 12.0 gives "12", but 2.001 gives "2.00"
        // and 3.14159 gives "3.14" with the default two digits.
        val formatter = if (decimalPart.compareTo(BigDecimal(0)) == 0) {
            DecimalFormat("0", symbols)
        } else {
            DecimalFormat(buildString {
                append("0")
                if (digits > 0) {
                    append(".")
                    (1..digits).forEach {
                        append("0")
                    }
                }
            }, symbols)
        }
        formatter.roundingMode = RoundingMode.HALF_UP
        return formatter.format(value)
    }

    fun formatNegativePrice(price: Double, currency: String) = "-" + formatPrice(price, currency)

    fun formatPrice(price: Double, currency: String) = "${ formatDecimal(price) } $currency"

    /**
     * Text that does not parse is treated as 0.0, giving "0" before the currency.
     */
    fun formatPriceString(price: String, currency: String) = formatPrice(price.toDoubleOrNull() ?: 0.0, currency)

    /**
     * Uses at most one decimal digit and puts no space before the currency: 4.25 gives "4.3".
     */
    fun formatSummary(price: Double, price1: String, price2: String, currency: String) =
        "$price1 - $price2 (${formatDecimal(price, digits = 1)}$currency)"

    fun joinWithTimes(price: String, symbol: String) = "$price × $symbol"

}
