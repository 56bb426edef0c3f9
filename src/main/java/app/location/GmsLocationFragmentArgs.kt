/*
 * Reads the optional addressDetails argument back out of a Bundle, using the key the outgoing
 * directions write, and wraps it in an immutable args object; a missing key gives null.
 */
package app.location

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.address.model.AddressDetails
import java.io.Serializable

data class GmsLocationFragmentArgs(
    val addressDetails: AddressDetails? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GmsLocationFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild AddressDetails
            // from its stored form.
            bundle.classLoader = GmsLocationFragmentArgs::class.java.classLoader
            val __addressDetails : AddressDetails?
            if (bundle.containsKey("addressDetails")) {
                if (Parcelable::class.java.isAssignableFrom(AddressDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddressDetails::class.java)) {
                    // A key that is present but holds null also yields null, since the cast
                    // targets a nullable type.
                    __addressDetails = bundle.get("addressDetails") as AddressDetails?
                } else {
                    throw UnsupportedOperationException(AddressDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __addressDetails = null
            }
            return GmsLocationFragmentArgs(__addressDetails)
        }
    }
}
