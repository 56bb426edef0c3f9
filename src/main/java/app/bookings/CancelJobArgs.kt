/*
 * Holds the two string navigation arguments for the cancel screen and reads them from a Bundle.
 */
package app.bookings

import android.os.Bundle
import androidx.navigation.NavArgs

data class CancelJobArgs(
    val visitId: String,
    val flexiPackageId: String
) : NavArgs {
    /**
     * toString reports the name CancelJobFragmentArgs rather than CancelJobArgs.
     */
    override fun toString(): String =
        "CancelJobFragmentArgs(visitId=$visitId, flexiPackageId=$flexiPackageId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelJobArgs {
            bundle.setClassLoader(CancelJobArgs::class.java.classLoader)
            // Each key must be present and non-null. A missing key and an explicit null both throw
            // IllegalArgumentException, and visit_id is checked first.
            if (!bundle.containsKey("visit_id")) {
                throw IllegalArgumentException("Required argument \"visit_id\" is missing and does not have an android:defaultValue")
            }

            val visitId = bundle.getString("visit_id")
                ?: throw IllegalArgumentException("Argument \"visit_id\" is marked as non-null but was passed a null value.")

            // The keys differ in style (snake-case visit_id, camel-case flexiPackageId), and
            // callers must supply these exact strings.
            if (!bundle.containsKey("flexiPackageId")) {
                throw IllegalArgumentException("Required argument \"flexiPackageId\" is missing and does not have an android:defaultValue")
            }

            val flexiPackageId = bundle.getString("flexiPackageId")
                ?: throw IllegalArgumentException("Argument \"flexiPackageId\" is marked as non-null but was passed a null value.")

            return CancelJobArgs(visitId, flexiPackageId)
        }
    }
}
