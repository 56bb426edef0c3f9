/*
 * Packages an AddressDetails value as the navigation action from the addresses screen to the Hms
 * location screen. getArguments picks Parcelable or Serializable storage under the key
 * "addressDetails", and throws if the class supports neither. Equality and hashing depend on the
 * details alone, so actions built from equal details match.
 */
package address.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.address.model.AddressDetails
import java.io.Serializable

class ActionAddressesToHmsLocation(
            public val addressDetails: AddressDetails
          ) : NavDirections {
  public override fun getActionId(): Int = R.id.action_AddressesFragment_to_HmsLocationFragment

  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Parcelable is tried before Serializable, so a class implementing both is stored as
    // Parcelable, and the reader must fetch it the same way.
    if (Parcelable::class.java.isAssignableFrom(AddressDetails::class.java)) {
      result.putParcelable("addressDetails", this.addressDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddressDetails::class.java)) {
      result.putSerializable("addressDetails", this.addressDetails as Serializable)
    } else {
      throw UnsupportedOperationException(AddressDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun toString(): String =
      "ActionAddressesFragmentToHmsLocationFragment(addressDetails=$addressDetails)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ActionAddressesToHmsLocation

    if (addressDetails != other.addressDetails) return false

    return true
  }

  public override fun hashCode(): Int = addressDetails.hashCode()
}
