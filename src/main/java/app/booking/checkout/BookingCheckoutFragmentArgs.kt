/*
 * Rebuilds the checkout screen's one required argument from a navigation Bundle. fromBundle sets
 * the class loader, checks that the key exists, checks that the type can be stored in a Bundle,
 * reads the value and wraps it in the data class. It throws if the key is absent, the value is
 * null, or the type is neither Parcelable nor Serializable.
 */
package app.booking.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.booking.model.CheckoutSummary
import java.io.Serializable

data class BookingCheckoutFragmentArgs(
    val checkoutSummary: CheckoutSummary
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingCheckoutFragmentArgs {
            // The Bundle is given this class's loader before reading, so a parcelled
            // CheckoutSummary can be rebuilt with the app's classes.
            bundle.setClassLoader(BookingCheckoutFragmentArgs::class.java.classLoader)
            val __checkoutSummary : CheckoutSummary?
            if (bundle.containsKey("checkoutSummary")) {
                // The test runs on the declared class, not on the stored object, so an unsupported
                // type fails on every call with the key present.
                if (Parcelable::class.java.isAssignableFrom(CheckoutSummary::class.java) ||
                        Serializable::class.java.isAssignableFrom(CheckoutSummary::class.java)) {
                    __checkoutSummary = bundle.get("checkoutSummary") as CheckoutSummary?
                } else {
                    throw UnsupportedOperationException(CheckoutSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, because the property is
                // non-null.
                if (__checkoutSummary == null) {
                    throw IllegalArgumentException("Argument \"checkoutSummary\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"checkoutSummary\" is missing and does not have an android:defaultValue")
            }
            return BookingCheckoutFragmentArgs(__checkoutSummary)
        }
    }
}
