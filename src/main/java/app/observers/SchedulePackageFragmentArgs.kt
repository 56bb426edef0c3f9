/*
 * Reads the package schedule screen's navigation arguments from a Bundle. It requires a non-null
 * packageDetails entry and throws when the key is absent, holds null or is of an unsupported kind.
 */
package app.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.booking.model.PackageDetails
import java.io.Serializable

data class SchedulePackageFragmentArgs(
  val packageDetails: PackageDetails,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SchedulePackageFragmentArgs {
      // The class loader is set before reading so that parceled model classes can be resolved when
      // unpacked.
      bundle.setClassLoader(SchedulePackageFragmentArgs::class.java.classLoader)
      val __packageDetails : PackageDetails?
      if (bundle.containsKey("packageDetails")) {
        if (Parcelable::class.java.isAssignableFrom(PackageDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(PackageDetails::class.java)) {
          __packageDetails = bundle.get("packageDetails") as PackageDetails?
        } else {
          throw UnsupportedOperationException(PackageDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packageDetails\" is missing and does not have an android:defaultValue")
      }
      // A key that exists but holds null still fails here, separately from a missing key.
      if (__packageDetails == null) {
        throw IllegalArgumentException("Argument \"packageDetails\" is marked as non-null but was passed a null value.")
      }
      return SchedulePackageFragmentArgs(__packageDetails)
    }
  }
}
