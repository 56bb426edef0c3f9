/*
 * Holds the optional arguments of the schedule-visit screen, a date-of-week filter, visit and
 * reschedule flags, and job and package identifiers. fromBundle rebuilds them from a Bundle and
 * treats every key as optional. A missing key gets the same default as the constructor: 0, false
 * or null. Because it is a data class, two instances are equal when all thirteen values match.
 */
package app.checkout

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavArgs

data class ScheduleVisitFragmentArgs(
  @IdRes
  val rescheduleSuccessDestinationResId: Int = 0,
  val allowedWeekDays: String? = null,
  val visitDuration: String? = null,
  val isReschedulingVisit: Boolean = false,
  val shouldPayForRescheduledVisit: Boolean = false,
  val visitId: String? = null,
  val weekly: Boolean = false,
  val jobId: String? = null,
  val flexiPackageDuration: String? = null,
  val flexiPackageSpsCount: String? = null,
  val flexiPackageRemainingVisits: String? = null,
  val flexiPackageWorkItemId: String? = null,
  val packageId: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScheduleVisitFragmentArgs {
      // Set before the first read, because a Bundle unpacks its contents on first access.
      bundle.setClassLoader(ScheduleVisitFragmentArgs::class.java.classLoader)
      val __rescheduleSuccessDestinationResId : Int
      // getInt returns 0 for a missing key or a value of another type. So the branch gives the
      // same result as a bare getInt, but it keeps the default visible in one place.
      if (bundle.containsKey("rescheduleSuccessDestinationResId")) {
        __rescheduleSuccessDestinationResId = bundle.getInt("rescheduleSuccessDestinationResId")
      } else {
        __rescheduleSuccessDestinationResId = 0
      }
      val __allowedWeekDays : String?
      if (bundle.containsKey("allowedWeekDays")) {
        // A key that is present with a null or non-String value also yields null, so it cannot be
        // told apart from an absent key.
        __allowedWeekDays = bundle.getString("allowedWeekDays")
      } else {
        __allowedWeekDays = null
      }
      val __visitDuration : String?
      if (bundle.containsKey("visitDuration")) {
        __visitDuration = bundle.getString("visitDuration")
      } else {
        __visitDuration = null
      }
      val __isReschedulingVisit : Boolean
      if (bundle.containsKey("isReschedulingVisit")) {
        // getBoolean returns false for a value stored under this key with another type, the same
        // as absence.
        __isReschedulingVisit = bundle.getBoolean("isReschedulingVisit")
      } else {
        __isReschedulingVisit = false
      }
      val __shouldPayForRescheduledVisit : Boolean
      if (bundle.containsKey("shouldPayForRescheduledVisit")) {
        __shouldPayForRescheduledVisit = bundle.getBoolean("shouldPayForRescheduledVisit")
      } else {
        __shouldPayForRescheduledVisit = false
      }
      val __visitId : String?
      if (bundle.containsKey("visitId")) {
        __visitId = bundle.getString("visitId")
      } else {
        __visitId = null
      }
      val __weekly : Boolean
      if (bundle.containsKey("weekly")) {
        __weekly = bundle.getBoolean("weekly")
      } else {
        __weekly = false
      }
      val __jobId : String?
      if (bundle.containsKey("jobId")) {
        __jobId = bundle.getString("jobId")
      } else {
        __jobId = null
      }
      val __flexiPackageDuration : String?
      if (bundle.containsKey("flexiPackageDuration")) {
        __flexiPackageDuration = bundle.getString("flexiPackageDuration")
      } else {
        __flexiPackageDuration = null
      }
      val __flexiPackageSpsCount : String?
      if (bundle.containsKey("flexiPackageSpsCount")) {
        __flexiPackageSpsCount = bundle.getString("flexiPackageSpsCount")
      } else {
        __flexiPackageSpsCount = null
      }
      val __flexiPackageRemainingVisits : String?
      if (bundle.containsKey("flexiPackageRemainingVisits")) {
        __flexiPackageRemainingVisits = bundle.getString("flexiPackageRemainingVisits")
      } else {
        __flexiPackageRemainingVisits = null
      }
      val __flexiPackageWorkItemId : String?
      if (bundle.containsKey("flexiPackageWorkItemId")) {
        __flexiPackageWorkItemId = bundle.getString("flexiPackageWorkItemId")
      } else {
        __flexiPackageWorkItemId = null
      }
      val __packageId : String?
      if (bundle.containsKey("packageId")) {
        __packageId = bundle.getString("packageId")
      } else {
        __packageId = null
      }
      // Arguments are positional and must follow the declaration order. Eight of them are String?,
      // so swapping two would still compile.
      return ScheduleVisitFragmentArgs(__rescheduleSuccessDestinationResId, __allowedWeekDays,
          __visitDuration, __isReschedulingVisit, __shouldPayForRescheduledVisit, __visitId,
          __weekly, __jobId, __flexiPackageDuration, __flexiPackageSpsCount,
          __flexiPackageRemainingVisits, __flexiPackageWorkItemId, __packageId)
    }
  }
}
