/*
 * Describes the navigation action from the schedule-visit screen to booking checkout, carrying one
 * CheckoutSummary argument. getArguments packs that summary into a new Bundle under the
 * "checkoutSummary" key, and equality, hashing and text output depend on the summary alone.
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.CheckoutSummary
import java.io.Serializable

class ActionScheduleVisitFragmentToBookingCheckoutFragment(val checkoutSummary: CheckoutSummary) : NavDirections {
  override fun getActionId(): Int = R.id.action_scheduleVisitFragment_to_bookingCheckoutFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The test runs on the declared class, not on the instance, so every call takes the same
    // branch. If the class were both Parcelable and Serializable, Parcelable would win.
    if (Parcelable::class.java.isAssignableFrom(CheckoutSummary::class.java)) {
      result.putParcelable("checkoutSummary", checkoutSummary as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckoutSummary::class.java)) {
      result.putSerializable("checkoutSummary", checkoutSummary as Serializable)
    } else {
      // This is reached only when getArguments is called, not when the action is built.
      throw UnsupportedOperationException(CheckoutSummary::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ActionScheduleVisitFragmentToBookingCheckoutFragment

    if (checkoutSummary != other.checkoutSummary) return false

    return true
  }

  override fun hashCode(): Int {
    var result = checkoutSummary.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionScheduleVisitFragmentToBookingCheckoutFragment(checkoutSummary=$checkoutSummary)"
  }
}
