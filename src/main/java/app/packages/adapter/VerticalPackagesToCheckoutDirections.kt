/*
 * Carries a CheckoutSummary as the argument of the navigation action from the vertical packages
 * screen to the booking checkout screen. Equality, hash and text depend only on the summary, so
 * two directions with equal summaries count as the same.
 */
package app.packages.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.CheckoutSummary
import java.io.Serializable

class ActionVerticalPackagesFragmentToBookingCheckoutFragment(
  public val checkoutSummary: CheckoutSummary
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_verticalPackagesFragment_to_bookingCheckoutFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // The check runs on the declared class, not the instance, so the same branch is taken on every
    // call; Parcelable wins if both are implemented.
    if (Parcelable::class.java.isAssignableFrom(CheckoutSummary::class.java)) {
      result.putParcelable("checkoutSummary", this.checkoutSummary as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckoutSummary::class.java)) {
      result.putSerializable("checkoutSummary", this.checkoutSummary as Serializable)
    } else {
      // Thrown on every call when CheckoutSummary implements neither interface.
      throw UnsupportedOperationException(CheckoutSummary::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionVerticalPackagesFragmentToBookingCheckoutFragment) {
      return false
    }
    // Rests entirely on CheckoutSummary's own equals.
    if (checkoutSummary != other.checkoutSummary) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = checkoutSummary.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionVerticalPackagesFragmentToBookingCheckoutFragment(checkoutSummary=$checkoutSummary)"
}
