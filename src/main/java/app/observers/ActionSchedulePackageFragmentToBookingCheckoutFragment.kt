/*
 * Describes the navigation from the package schedule screen to booking checkout. The action id
 * names the destination, and getArguments packs the checkout summary into a new Bundle under the
 * key "checkoutSummary".
 */
package app.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.CheckoutSummary
import java.io.Serializable

data class ActionSchedulePackageFragmentToBookingCheckoutFragment(val checkoutSummary: CheckoutSummary) : NavDirections {
  override fun getActionId(): Int = R.id.action_schedulePackageFragment_to_bookingCheckoutFragment


  override fun getArguments(): Bundle {
    val result = Bundle()
    // The Parcelable check runs first, so a type implementing both interfaces is stored as a
    // Parcelable. A type implementing neither throws when the arguments are built.
    if (Parcelable::class.java.isAssignableFrom(CheckoutSummary::class.java)) {
      result.putParcelable("checkoutSummary", checkoutSummary as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckoutSummary::class.java)) {
      result.putSerializable("checkoutSummary", checkoutSummary as Serializable)
    } else {
      throw UnsupportedOperationException(CheckoutSummary::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
