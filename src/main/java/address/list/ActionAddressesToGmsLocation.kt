/*
 * Packages an AddressDetails value as the navigation action from the addresses screen to the Gms
 * location screen. getArguments decides at run time how to store that value in a Bundle under the
 * key "addressDetails". equals and hashCode look only at that value, so two actions with equal
 * details count as the same.
 */
package address.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.address.model.AddressDetails
import java.io.Serializable

class ActionAddressesToGmsLocation(
            public val addressDetails: AddressDetails
          ) : NavDirections {
  public override fun getActionId(): Int = R.id.action_AddressesFragment_to_GmsLocationFragment

  public override fun getArguments(): Bundle {
    val result = Bundle()
    // The check is on the declared class, and Parcelable is tested first, so it wins when
    // AddressDetails implements both interfaces.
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
      "ActionAddressesFragmentToGmsLocationFragment(addressDetails=$addressDetails)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ActionAddressesToGmsLocation

    if (addressDetails != other.addressDetails) return false

    return true
  }

  public override fun hashCode(): Int = addressDetails.hashCode()
}
