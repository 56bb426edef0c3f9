/*
 * Carries the confirmation screen's navigation arguments and rebuilds them from a Bundle. Every
 * key is optional: fromBundle reads a key only when present and otherwise uses the constructor's
 * default, null for strings and false for flags, except vertical, which defaults to the string
 * "false".
 */
package app.payment.success

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmationSuccessFragmentArgs(
    @JvmField val bookingId: String? = null,
    @JvmField val productId: String? = null,
    @JvmField val service: String? = null,
    @JvmField val duration: String? = null,
    @JvmField val cartValue: String? = null,
    @JvmField val currency: String? = null,
    @JvmField val weeklyFrequency: String? = null,
    @JvmField val packageDurationWeeks: String? = null,
    @JvmField val isReschedulingVisit: Boolean = false,
    @JvmField val areCleaningToolsPurchased: Boolean = false,
    @JvmField val hash: String? = null,
    @JvmField val isFlexi: Boolean = false,
    @JvmField val isVisit: Boolean = false,
    @JvmField val vertical: String? = "false",
    @JvmField val subVertical: String? = null,
    @JvmField val successImage: String? = null,
    @JvmField val isCleaning: Boolean = false,
    @JvmField val workItemFilters: String? = null
) : NavArgs {

    companion object {
        /**
         * Lets Java call fromBundle on the class itself rather than through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationSuccessFragmentArgs {
            // Set before any read so values are unparcelled with this class's loader.
            bundle.setClassLoader(ConfirmationSuccessFragmentArgs::class.java.classLoader)
            // Example: a bundle holding only bookingId and isVisit=true gives those two values,
            // null for the other strings, false for the other flags and "false" for vertical. A
            // key that is present with a null string stays null rather than taking the default.
            return ConfirmationSuccessFragmentArgs(
                bookingId = if (bundle.containsKey("bookingId")) bundle.getString("bookingId") else null,
                productId = if (bundle.containsKey("productId")) bundle.getString("productId") else null,
                service = if (bundle.containsKey("service")) bundle.getString("service") else null,
                duration = if (bundle.containsKey("duration")) bundle.getString("duration") else null,
                cartValue = if (bundle.containsKey("cartValue")) bundle.getString("cartValue") else null,
                currency = if (bundle.containsKey("currency")) bundle.getString("currency") else null,
                weeklyFrequency = if (bundle.containsKey("weeklyFrequency")) bundle.getString("weeklyFrequency") else null,
                packageDurationWeeks = if (bundle.containsKey("packageDurationWeeks")) bundle.getString("packageDurationWeeks") else null,
                isReschedulingVisit = if (bundle.containsKey("isReschedulingVisit")) bundle.getBoolean("isReschedulingVisit") else false,
                areCleaningToolsPurchased = if (bundle.containsKey("areCleaningToolsPurchased")) bundle.getBoolean("areCleaningToolsPurchased") else false,
                hash = if (bundle.containsKey("hash")) bundle.getString("hash") else null,
                isFlexi = if (bundle.containsKey("isFlexi")) bundle.getBoolean("isFlexi") else false,
                isVisit = if (bundle.containsKey("isVisit")) bundle.getBoolean("isVisit") else false,
                vertical = if (bundle.containsKey("vertical")) bundle.getString("vertical") else "false",
                subVertical = if (bundle.containsKey("subVertical")) bundle.getString("subVertical") else null,
                successImage = if (bundle.containsKey("successImage")) bundle.getString("successImage") else null,
                isCleaning = if (bundle.containsKey("isCleaning")) bundle.getBoolean("isCleaning") else false,
                workItemFilters = if (bundle.containsKey("workItemFilters")) bundle.getString("workItemFilters") else null
            )
        }
    }
}
