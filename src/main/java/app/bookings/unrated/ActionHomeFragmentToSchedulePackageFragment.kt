/*
 * Defines the navigation action from the home screen to package scheduling, carrying one
 * PackageDetails. getArguments puts it in a new Bundle under "packageDetails", which is the key
 * the destination must read.
 */
package app.bookings.unrated

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.PackageDetails
import java.io.Serializable

data class ActionHomeFragmentToSchedulePackageFragment(
    val packageDetails: PackageDetails
) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_schedulePackageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // PackageDetails is a fixed class, so every call takes the same branch. Parcelable is
        // checked first, so a type implementing both is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(PackageDetails::class.java)) {
            result.putParcelable("packageDetails", this.packageDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PackageDetails::class.java)) {
            result.putSerializable("packageDetails", this.packageDetails as Serializable)
        } else {
            throw UnsupportedOperationException(PackageDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
