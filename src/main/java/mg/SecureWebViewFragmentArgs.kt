/*
 * Holds the navigation arguments for SecureWebViewFragment and rebuilds them from an Android
 * Bundle. fromBundle reads every key in declaration order, so a missing or null required value
 * fails before the object exists. Five arguments are required: transactionType, url, authorizeType
 * and payumToken must be present and non-null, and isAddingCardTransaction must be present. Every
 * other key is optional; Strings default to null, except vertical, and Booleans default to false.
 */
package mg

import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.domain.model.payment.TransactionType
import java.io.Serializable

/**
 * Nullable String properties can also hold the literal text "null", which the authorization
 * handler filters with nullIfLiteralNull before navigating. Numeric values such as popUpToResId
 * are kept as strings and parsed by the reader.
 */
data class SecureWebViewFragmentArgs(
    val transactionType: TransactionType,
    val url: String,
    val authorizeType: String,
    val payumToken: String,
    val isAddingCardTransaction: Boolean,
    val bookingId: String?,
    val popUpToResId: String?,
    val paymentToken: String?,
    val cardId: String?,
    val cardCvv: String?,
    val cardNumber: String?,
    val cardToken: String?,
    val productId: String?,
    val service: String?,
    val duration: String?,
    val cartValue: String?,
    val amountToBePaidByCard: String?,
    val currency: String?,
    val weeklyFrequency: String?,
    val packageDurationWeeks: String?,
    val areCleaningToolsPurchased: Boolean,
    val hash: String?,
    val isVertical: Boolean,
    val isFlexi: Boolean,
    val vertical: String?,
    val subVertical: String?,
    val successImage: String?,
    val isCleaning: Boolean,
    val workItemFilters: String?
) : NavArgs {
    companion object {
        /**
         * Exposes fromBundle as a static method to Java callers.
         */
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): SecureWebViewFragmentArgs {
            // Setting the class loader before any read lets the Bundle resolve the app's own
            // classes, such as TransactionType, when it unparcels them.
            bundle.classLoader = SecureWebViewFragmentArgs::class.java.classLoader
            // Each argument is read into a local first, so the constructor call at the end sees
            // only values that passed their checks.
            val __transactionType : TransactionType?
            if (bundle.containsKey("transactionType")) {
                // This test depends only on the TransactionType class, so it gives the same answer
                // on every call; an enum passes because every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(TransactionType::class.java) || Serializable::class.java.isAssignableFrom(TransactionType::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    __transactionType = bundle.get("transactionType") as TransactionType?
                } else {
                    throw UnsupportedOperationException(TransactionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected separately from a missing
                // key, with its own message.
                if (__transactionType == null) {
                    throw IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionType\" is missing and does not have an android:defaultValue")
            }
            // Required Strings follow the same pattern: a missing key and a null value each throw
            // IllegalArgumentException.
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __authorizeType : String?
            if (bundle.containsKey("authorizeType")) {
                __authorizeType = bundle.getString("authorizeType")
                if (__authorizeType == null) {
                    throw IllegalArgumentException("Argument \"authorizeType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authorizeType\" is missing and does not have an android:defaultValue")
            }
            val __payumToken : String?
            if (bundle.containsKey("payumToken")) {
                __payumToken = bundle.getString("payumToken")
                if (__payumToken == null) {
                    throw IllegalArgumentException("Argument \"payumToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payumToken\" is missing and does not have an android:defaultValue")
            }
            // This Boolean is required only by key. getBoolean returns false when the key holds a
            // non-Boolean value, so no null check is needed.
            val __isAddingCardTransaction : Boolean
            if (bundle.containsKey("isAddingCardTransaction")) {
                __isAddingCardTransaction = bundle.getBoolean("isAddingCardTransaction")
            } else {
                throw IllegalArgumentException("Required argument \"isAddingCardTransaction\" is missing and does not have an android:defaultValue")
            }
            // Optional Strings end as null both when the key is absent and when it is present with
            // a null or non-String value, so callers cannot tell these cases apart.
            val __bookingId : String?
            if (bundle.containsKey("bookingId")) {
                __bookingId = bundle.getString("bookingId")
            } else {
                __bookingId = null
            }
            // popUpToResId is kept as text. The handler parses it with toIntOrNull, so any
            // non-numeric value here ends as no pop-up target.
            val __popUpToResId : String?
            if (bundle.containsKey("popUpToResId")) {
                __popUpToResId = bundle.getString("popUpToResId")
            } else {
                __popUpToResId = null
            }
            val __paymentToken : String?
            if (bundle.containsKey("paymentToken")) {
                __paymentToken = bundle.getString("paymentToken")
            } else {
                __paymentToken = null
            }
            val __cardId : String?
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getString("cardId")
            } else {
                __cardId = null
            }
            val __cardCvv : String?
            if (bundle.containsKey("cardCvv")) {
                __cardCvv = bundle.getString("cardCvv")
            } else {
                __cardCvv = null
            }
            val __cardNumber : String?
            if (bundle.containsKey("cardNumber")) {
                __cardNumber = bundle.getString("cardNumber")
            } else {
                __cardNumber = null
            }
            val __cardToken : String?
            if (bundle.containsKey("cardToken")) {
                __cardToken = bundle.getString("cardToken")
            } else {
                __cardToken = null
            }
            val __productId : String?
            if (bundle.containsKey("productId")) {
                __productId = bundle.getString("productId")
            } else {
                __productId = null
            }
            val __service : String?
            if (bundle.containsKey("service")) {
                __service = bundle.getString("service")
            } else {
                __service = null
            }
            val __duration : String?
            if (bundle.containsKey("duration")) {
                __duration = bundle.getString("duration")
            } else {
                __duration = null
            }
            val __cartValue : String?
            if (bundle.containsKey("cartValue")) {
                __cartValue = bundle.getString("cartValue")
            } else {
                __cartValue = null
            }
            // A missing amount stays null here, and AuthorizeResultHandler turns it into the text
            // "null" when it calls toString for the top-up confirmation.
            val __amountToBePaidByCard : String?
            if (bundle.containsKey("amountToBePaidByCard")) {
                __amountToBePaidByCard = bundle.getString("amountToBePaidByCard")
            } else {
                __amountToBePaidByCard = null
            }
            val __currency : String?
            if (bundle.containsKey("currency")) {
                __currency = bundle.getString("currency")
            } else {
                __currency = null
            }
            val __weeklyFrequency : String?
            if (bundle.containsKey("weeklyFrequency")) {
                __weeklyFrequency = bundle.getString("weeklyFrequency")
            } else {
                __weeklyFrequency = null
            }
            val __packageDurationWeeks : String?
            if (bundle.containsKey("packageDurationWeeks")) {
                __packageDurationWeeks = bundle.getString("packageDurationWeeks")
            } else {
                __packageDurationWeeks = null
            }
            // Optional Booleans default to false when the key is absent.
            val __areCleaningToolsPurchased : Boolean
            if (bundle.containsKey("areCleaningToolsPurchased")) {
                __areCleaningToolsPurchased = bundle.getBoolean("areCleaningToolsPurchased")
            } else {
                __areCleaningToolsPurchased = false
            }
            // hash is forwarded to the booking confirmation after nullIfLiteralNull, so a stored
            // "null" text is treated like an absent key there.
            val __hash : String?
            if (bundle.containsKey("hash")) {
                __hash = bundle.getString("hash")
            } else {
                __hash = null
            }
            // isVertical picks the deep-link confirmation route in the handler, so a missing key
            // sends bookings to the regular confirmation screen.
            val __isVertical : Boolean
            if (bundle.containsKey("isVertical")) {
                __isVertical = bundle.getBoolean("isVertical")
            } else {
                __isVertical = false
            }
            val __isFlexi : Boolean
            if (bundle.containsKey("isFlexi")) {
                __isFlexi = bundle.getBoolean("isFlexi")
            } else {
                __isFlexi = false
            }
            // Unlike every other optional String, a missing vertical becomes the text "false"
            // rather than null, and the handler forwards it without nullIfLiteralNull.
            val __vertical : String?
            if (bundle.containsKey("vertical")) {
                __vertical = bundle.getString("vertical")
            } else {
                __vertical = "false"
            }
            val __subVertical : String?
            if (bundle.containsKey("subVertical")) {
                __subVertical = bundle.getString("subVertical")
            } else {
                __subVertical = null
            }
            val __successImage : String?
            if (bundle.containsKey("successImage")) {
                __successImage = bundle.getString("successImage")
            } else {
                __successImage = null
            }
            val __isCleaning : Boolean
            if (bundle.containsKey("isCleaning")) {
                __isCleaning = bundle.getBoolean("isCleaning")
            } else {
                __isCleaning = false
            }

            // Like the other optional Strings, workItemFilters defaults to null, so the booking
            // confirmation receives null filters when the key is absent.
            val __workItemFilters : String?
            if (bundle.containsKey("workItemFilters")) {
                __workItemFilters = bundle.getString("workItemFilters")
            } else {
                __workItemFilters = null
            }
            // Arguments are passed by position, so their order must match the constructor exactly.
            // Swapping two neighbouring String? values such as __cardId and __cardCvv would still
            // compile but put each value in the other property.
            return SecureWebViewFragmentArgs(__transactionType, __url, __authorizeType, __payumToken, __isAddingCardTransaction, __bookingId, __popUpToResId, __paymentToken, __cardId, __cardCvv, __cardNumber, __cardToken, __productId, __service, __duration, __cartValue, __amountToBePaidByCard, __currency, __weeklyFrequency, __packageDurationWeeks, __areCleaningToolsPurchased, __hash, __isVertical, __isFlexi, __vertical, __subVertical, __successImage, __isCleaning, __workItemFilters)
        }
    }
}
