/*
 * Carries an optional currency navigation argument and rebuilds it from a Bundle. The currency
 * stays null when the key is absent.
 */
package promocodes.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromoCodesFragmentArgs(val currency: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoCodesFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(PromoCodesFragmentArgs::class.java.classLoader)
            var currency: String? = null
            if (bundle.containsKey("currency")) {
                currency = bundle.getString("currency")
            }
            return PromoCodesFragmentArgs(currency)
        }
    }
}
