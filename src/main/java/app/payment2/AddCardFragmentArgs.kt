/*
 * Carries the arguments for an add-card payment screen and rebuilds them from a navigation Bundle.
 * The data class holds every value, and the companion's fromBundle is the only entry point shown
 * for building it from a Bundle. fromBundle first resolves the one required argument,
 * transactionType, failing fast if it cannot, and then reads each optional key. When a key is
 * absent, it falls back to the same default the constructor declares.
 */
package app.payment2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.domain.model.payment.TransactionType
import java.io.Serializable

/**
 * Only transactionType lacks a default. Because this is a data class, two instances with equal
 * fields compare equal, and copy() can change single arguments.
 */
data class AddCardFragmentArgs(
    val transactionType: TransactionType,
    val bookingId: String? = null,
    val authorizeType: String? = null,
    val paymentToken: String? = null,
    val productId: String? = null,
    val service: String? = null,
    val duration: String? = null,
    val cartValue: String? = null,
    val currency: String? = null,
    val weeklyFrequency: String? = null,
    val packageDurationWeeks: String? = null,
    val areCleaningToolsPurchased: Boolean = false,
    val hash: String? = null,
    val paymentType: String? = null,
    val popUpToResId: String? = null,
    val amountToBePaidByCard: String? = null,
    val areTermsAccepted: Boolean = true,
    val isVertical: Boolean = false,
    val isFlexi: Boolean = false,
    val vertical: String? = "false",
    val subVertical: String? = null,
    val successImage: String? = null,
    val isCleaning: Boolean = false,
    val workItemFilters: String? = null
) : NavArgs {
    companion object {
        /**
         * JvmStatic exposes fromBundle as a static method, so Java callers can use
         * AddCardFragmentArgs.fromBundle(bundle) directly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCardFragmentArgs {
            // Sets the class loader before any read, so that Parcelable values stored in the
            // Bundle are unmarshalled with this app's classes.
            bundle.setClassLoader(AddCardFragmentArgs::class.java.classLoader)
            val transactionType = if (bundle.containsKey("transactionType")) {
                // This tests the declared type, not the stored value, so the branch taken is the
                // same on every call. Enums pass because every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(TransactionType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TransactionType::class.java)
                ) {
                    // A key that is present but mapped to null is rejected here. A stored value of
                    // another type makes the cast throw ClassCastException.
                    bundle.get("transactionType") as TransactionType?
                        ?: throw IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        TransactionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // An absent key is an error because this argument has no fallback.
                throw IllegalArgumentException("Required argument \"transactionType\" is missing and does not have an android:defaultValue")
            }
            // The containsKey checks separate an absent key from a key mapped to null. For
            // example, with no "vertical" key the result is "false", while "vertical" mapped to
            // null gives null. For Boolean keys, Bundle.getBoolean returns false when the stored
            // value is not a Boolean, so such an areTermsAccepted becomes false instead of true.
            return AddCardFragmentArgs(
                transactionType = transactionType,
                bookingId = if (bundle.containsKey("bookingId")) bundle.getString("bookingId") else null,
                authorizeType = if (bundle.containsKey("authorizeType")) bundle.getString("authorizeType") else null,
                paymentToken = if (bundle.containsKey("paymentToken")) bundle.getString("paymentToken") else null,
                productId = if (bundle.containsKey("productId")) bundle.getString("productId") else null,
                vertical = if (bundle.containsKey("vertical")) bundle.getString("vertical") else "false",
                subVertical = if (bundle.containsKey("subVertical")) bundle.getString("subVertical") else null,
                service = if (bundle.containsKey("service")) bundle.getString("service") else null,
                duration = if (bundle.containsKey("duration")) bundle.getString("duration") else null,
                isVertical = if (bundle.containsKey("isVertical")) bundle.getBoolean("isVertical") else false,
                isFlexi = if (bundle.containsKey("isFlexi")) bundle.getBoolean("isFlexi") else false,
                cartValue = if (bundle.containsKey("cartValue")) bundle.getString("cartValue") else null,
                paymentType = if (bundle.containsKey("paymentType")) bundle.getString("paymentType") else null,
                currency = if (bundle.containsKey("currency")) bundle.getString("currency") else null,
                weeklyFrequency = if (bundle.containsKey("weeklyFrequency")) bundle.getString("weeklyFrequency") else null,
                hash = if (bundle.containsKey("hash")) bundle.getString("hash") else null,
                successImage = if (bundle.containsKey("successImage")) bundle.getString("successImage") else null,
                areCleaningToolsPurchased = if (bundle.containsKey("areCleaningToolsPurchased")) bundle.getBoolean("areCleaningToolsPurchased") else false,
                packageDurationWeeks = if (bundle.containsKey("packageDurationWeeks")) bundle.getString("packageDurationWeeks") else null,
                isCleaning = if (bundle.containsKey("isCleaning")) bundle.getBoolean("isCleaning") else false,
                amountToBePaidByCard = if (bundle.containsKey("amountToBePaidByCard")) bundle.getString("amountToBePaidByCard") else null,
                areTermsAccepted = if (bundle.containsKey("areTermsAccepted")) bundle.getBoolean("areTermsAccepted") else true,
                workItemFilters = if (bundle.containsKey("workItemFilters")) bundle.getString("workItemFilters") else null,
                popUpToResId = if (bundle.containsKey("popUpToResId")) bundle.getString("popUpToResId") else null
            )
        }
    }
}
