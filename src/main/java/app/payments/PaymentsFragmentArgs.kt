/*
 * Navigation arguments for the payments screen, holding an optional currency read from a Bundle.
 */
package app.payments

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentsFragmentArgs(
        val currency: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentsFragmentArgs {
            // The class loader is set before reading the bundle's contents.
            bundle.classLoader = PaymentsFragmentArgs::class.java.classLoader
            val __currency : String?
            if (bundle.containsKey("currency")) {
                // A missing key gives null, and so does a present key whose value is null.
                __currency = bundle.getString("currency")
            } else {
                __currency = null
            }
            return PaymentsFragmentArgs(__currency)
        }
    }
}
