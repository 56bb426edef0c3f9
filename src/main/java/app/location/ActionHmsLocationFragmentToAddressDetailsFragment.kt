/*
 * Builds the arguments for moving from the Hms location screen to address details. The action id
 * picks the destination, and each call to getArguments copies both properties into a fresh Bundle.
 */
package app.location

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.address.model.AddressDetails
import java.io.Serializable

data class ActionHmsLocationFragmentToAddressDetailsFragment(
    val addressDetails: AddressDetails,
    val screenTitle: String?
) : NavDirections {
    override fun getActionId() = R.id.action_hmsLocationFragment_to_addressDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddressDetails::class.java)) {
            result.putParcelable("addressDetails", this.addressDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddressDetails::class.java)) {
            result.putSerializable("addressDetails", this.addressDetails as Serializable)
        } else {
            // This branch is reached only when AddressDetails is neither Parcelable nor
            // Serializable, before screenTitle is added.
            throw UnsupportedOperationException(AddressDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null screenTitle is still written, so the key exists even when no title is passed.
        result.putString("screenTitle", this.screenTitle)
        return result
    }
}
