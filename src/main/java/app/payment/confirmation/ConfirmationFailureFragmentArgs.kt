/*
 * Rebuilds the arguments of the confirmation-failure screen from an Android Bundle into a NavArgs
 * data class. The constructor defaults match the fallbacks that fromBundle uses when a key is
 * absent. fromBundle reads every key in constructor order. It requires transactionType,
 * paymentToken and authorizeType, and throws IllegalArgumentException if any of them is missing or
 * mapped to null. Every other String falls back to null and the three flags fall back to false.
 * Nothing is cached, so each call builds a fresh instance from the bundle's current contents.
 */
package app.payment.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.domain.model.payment.TransactionType
import java.io.Serializable

/**
 * Only transactionType, paymentToken and authorizeType lack defaults, so only those three must be
 * supplied when constructing directly. Amounts, durations, frequencies and the currency are all
 * kept as nullable Strings, so any consumer must parse them and handle null itself.
 */
data class ConfirmationFailureFragmentArgs(
    val transactionType: TransactionType,
    val message: String?=null,
    val paymentToken: String,
    val cardId: String?=null,
    val cardCvv: String?=null,
    val cardNumber: String?=null,
    val cardToken: String?=null,
    val authorizeType: String,
    val bookingId: String?=null,
    val popUpToResId: String?=null,
    val productId: String?=null,
    val service: String?=null,
    val duration: String?=null,
    val cartValue: String?=null,
    val amountToBePaidByCard: String?=null,
    val currency: String?=null,
    val weeklyFrequency: String?=null,
    val packageDurationWeeks: String?=null,
    val areCleaningToolsPurchased: Boolean=false,
    val hash: String?=null,
    val isVertical: Boolean=false,
    val isFlexi: Boolean=false
) : NavArgs {

    companion object {
        /**
         * Lets Java callers write ConfirmationFailureFragmentArgs.fromBundle(bundle) without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationFailureFragmentArgs {
            // The class loader must be set before the first read, because Bundle unparcels lazily
            // and needs a loader that can see app classes such as TransactionType. Without it, the
            // cast below can fail with a ClassNotFoundException when the bundle was restored from
            // a parcel.
            bundle.setClassLoader(ConfirmationFailureFragmentArgs::class.java.classLoader)
            val __transactionType : TransactionType?
            if (bundle.containsKey("transactionType")) {
                // The check runs against the class at runtime. An enum class passes through the
                // Serializable test, because java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(TransactionType::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransactionType::class.java)) {
                    // A value of some other type stored under this key fails here with a
                    // ClassCastException, not with the IllegalArgumentException used for missing
                    // values.
                    __transactionType = bundle.get("transactionType") as TransactionType?
                } else {
                    throw UnsupportedOperationException(TransactionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
                // This case is a key that is present but mapped to null, for example
                // putSerializable("transactionType", null). It is kept separate from the
                // missing-key error so the two causes stay distinguishable.
                if(__transactionType == null) {
                    throw IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionType\" is missing and does not have an android:defaultValue")
            }
            val __message : String?
            if (bundle.containsKey("message")) {
                // Bundle.getString returns null when the stored value is not a String, so a
                // wrongly typed optional argument silently reads as absent.
                __message = bundle.getString("message")
            } else {
                __message = null
            }
            val __paymentToken : String?
            if (bundle.containsKey("paymentToken")) {
                __paymentToken = bundle.getString("paymentToken")
                // For a required String, a wrongly typed value also reads as null, so it ends in
                // this "non-null" error rather than a type error.
                if(__paymentToken == null) {
                    throw IllegalArgumentException("Argument \"paymentToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentToken\" is missing and does not have an android:defaultValue")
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
            val __authorizeType : String?
            if (bundle.containsKey("authorizeType")) {
                __authorizeType = bundle.getString("authorizeType")
                // This follows the same required-argument rule as paymentToken: a present key
                // holding null or a non-String value throws.
                if(__authorizeType == null) {
                    throw IllegalArgumentException("Argument \"authorizeType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authorizeType\" is missing and does not have an android:defaultValue")
            }
            val __bookingId : String?
            if (bundle.containsKey("bookingId")) {
                __bookingId = bundle.getString("bookingId")
            } else {
                __bookingId = null
            }
            val __popUpToResId : String?
            if (bundle.containsKey("popUpToResId")) {
                __popUpToResId = bundle.getString("popUpToResId")
            } else {
                __popUpToResId = null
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
            val __areCleaningToolsPurchased : Boolean
            if (bundle.containsKey("areCleaningToolsPurchased")) {
                // Bundle.getBoolean returns false for a non-Boolean value. So a wrong type, an
                // explicit false and an absent key all give false.
                __areCleaningToolsPurchased = bundle.getBoolean("areCleaningToolsPurchased")
            } else {
                __areCleaningToolsPurchased = false
            }
            val __hash : String?
            if (bundle.containsKey("hash")) {
                __hash = bundle.getString("hash")
            } else {
                __hash = null
            }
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
            // The arguments are positional and must follow the constructor's parameter order. Many
            // neighbouring parameters are String?, so swapping two of them still compiles but
            // moves values into the wrong fields. A new argument needs both a read block and an
            // entry here, at matching positions.
            return ConfirmationFailureFragmentArgs(__transactionType, __message,
                    __paymentToken, __cardId, __cardCvv, __cardNumber,
                    __cardToken, __authorizeType, __bookingId, __popUpToResId,
                    __productId, __service, __duration, __cartValue,
                    __amountToBePaidByCard, __currency, __weeklyFrequency,
                    __packageDurationWeeks, __areCleaningToolsPurchased,
                    __hash, __isVertical, __isFlexi)
        }
    }
}
