/*
 * Describes the navigation from the sub-verticals screen to the package scheduling screen,
 * carrying one PackageDetails as its only argument. getActionId names the navigation action, and
 * getArguments packs the details into a Bundle under the key "packageDetails".
 */
package app.faq.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.PackageDetails
import java.io.Serializable

data class ActionSubVerticalsFragmentToSchedulePackageFragment(val packageDetails: PackageDetails) : NavDirections {
    override fun getActionId(): Int = R.id.action_subVerticalsFragment_to_schedulePackageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is stored as a
        // Parcelable. The test is made on the declared class, not on the instance.
        if (Parcelable::class.java.isAssignableFrom(PackageDetails::class.java)) {
            result.putParcelable("packageDetails", this.packageDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PackageDetails::class.java)) {
            result.putSerializable("packageDetails", this.packageDetails as Serializable)
        } else {
            throw UnsupportedOperationException(PackageDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
