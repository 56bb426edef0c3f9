/*
 * Holds the rate-visit dialog's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads each key by name. It throws IllegalArgumentException when visit_id, sp_id, is_sp_favorite
 * or show_details is missing, or when visit_id holds null, while the six nullable strings fall
 * back to null. equals, hashCode and toString compare, combine and print all ten properties in one
 * fixed order, which differs from the constructor's order.
 */
package app.rate.ui

import android.os.Bundle

import androidx.navigation.NavArgs

class RateVisitDialogFragmentArgs(
  val spId: Int,
  val visitId: String,
  val spRatingComments: String?,
  val spName: String?,
  val address: String?,
  val startDateTime: String?,
  val endDateTime: String?,
  val duration: String?,
  val isSpFavorite: Boolean,
  val showDetails: Boolean,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RateVisitDialogFragmentArgs {
      // The class loader is set before any read, so that unparcelling the stored values uses this
      // app's classes.
      bundle.setClassLoader(RateVisitDialogFragmentArgs::class.java.getClassLoader())
      val __visitId : String?
      if (bundle.containsKey("visit_id")) {
        // containsKey only proves that the key exists; a key present with a null value still
        // reaches the null check below.
        __visitId = bundle.getString("visit_id")
        if (__visitId == null) {
          throw IllegalArgumentException("Argument \"visit_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"visit_id\" is missing and does not have an android:defaultValue")
      }
      val __spId : Int
      if (bundle.containsKey("sp_id")) {
        // getInt is reached only after containsKey, because on its own it would return 0 for a
        // missing key instead of failing.
        __spId = bundle.getInt("sp_id")
      } else {
        throw IllegalArgumentException("Required argument \"sp_id\" is missing and does not have an android:defaultValue")
      }
      val __spRatingComments : String?
      if (bundle.containsKey("sp_rating_comments")) {
        // A present key may still hold null, and these nullable strings accept that.
        __spRatingComments = bundle.getString("sp_rating_comments")
      } else {
        __spRatingComments = null
      }
      val __spName : String?
      if (bundle.containsKey("sp_name")) {
        __spName = bundle.getString("sp_name")
      } else {
        __spName = null
      }
      val __isSpFavorite : Boolean
      if (bundle.containsKey("is_sp_favorite")) {
        // As with sp_id, a missing key has to fail here, since getBoolean alone would quietly
        // return false.
        __isSpFavorite = bundle.getBoolean("is_sp_favorite")
      } else {
        throw IllegalArgumentException("Required argument \"is_sp_favorite\" is missing and does not have an android:defaultValue")
      }
      val __showDetails : Boolean
      if (bundle.containsKey("show_details")) {
        __showDetails = bundle.getBoolean("show_details")
      } else {
        throw IllegalArgumentException("Required argument \"show_details\" is missing and does not have an android:defaultValue")
      }
      val __address : String?
      if (bundle.containsKey("address")) {
        __address = bundle.getString("address")
      } else {
        __address = null
      }
      val __startDateTime : String?
      if (bundle.containsKey("start_date_time")) {
        __startDateTime = bundle.getString("start_date_time")
      } else {
        __startDateTime = null
      }
      val __endDateTime : String?
      if (bundle.containsKey("end_date_time")) {
        __endDateTime = bundle.getString("end_date_time")
      } else {
        __endDateTime = null
      }
      val __duration : String?
      if (bundle.containsKey("duration")) {
        __duration = bundle.getString("duration")
      } else {
        __duration = null
      }
      // Arguments are positional and follow the constructor order (sp_id first), not the order in
      // which keys were read; swapping two nullable strings here would still compile.
      return RateVisitDialogFragmentArgs(__spId, __visitId, __spRatingComments, __spName, __address,
          __startDateTime, __endDateTime, __duration, __isSpFavorite, __showDetails)
    }
  }

  public override fun hashCode(): Int {
    // Starts from visitId, the only non-null reference, then folds in each property with factor
    // 31, in the same order that equals checks them. Example: two instances that differ only by 1
    // in spId differ in hash by 31 to the eighth power, wrapped by Int overflow.
    var result = visitId.hashCode()
    result = 31 * result  + spId
    result = 31 * result  + (spRatingComments?.hashCode() ?: 0)
    result = 31 * result  + (spName?.hashCode() ?: 0)
    result = 31 * result  + (if (isSpFavorite) 1 else 0)
    result = 31 * result  + (if (showDetails) 1 else 0)
    result = 31 * result  + (address?.hashCode() ?: 0)
    result = 31 * result  + (startDateTime?.hashCode() ?: 0)
    result = 31 * result  + (endDateTime?.hashCode() ?: 0)
    result = 31 * result  + (duration?.hashCode() ?: 0)
    return result
  }

  /**
   * Compares all ten properties with structural equality, so two instances rebuilt from equal
   * Bundles are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RateVisitDialogFragmentArgs) return false
    if (visitId != other.visitId) return false
    if (spId != other.spId) return false
    if (spRatingComments != other.spRatingComments) return false
    if (spName != other.spName) return false
    if (isSpFavorite != other.isSpFavorite) return false
    if (showDetails != other.showDetails) return false
    if (address != other.address) return false
    if (startDateTime != other.startDateTime) return false
    if (endDateTime != other.endDateTime) return false
    if (duration != other.duration) return false
    return true
  }

  /**
   * Prints the properties in the same order equals uses, starting with visitId; null strings
   * appear as the text null.
   */
  public override fun toString(): String = buildString {
    append("RateVisitDialogFragmentArgs(")
    append("visitId=")
    append(visitId)
    append(", ")
    append("spId=")
    append(spId)
    append(", ")
    append("spRatingComments=")
    append(spRatingComments)
    append(", ")
    append("spName=")
    append(spName)
    append(", ")
    append("isSpFavorite=")
    append(isSpFavorite)
    append(", ")
    append("showDetails=")
    append(showDetails)
    append(", ")
    append("address=")
    append(address)
    append(", ")
    append("startDateTime=")
    append(startDateTime)
    append(", ")
    append("endDateTime=")
    append(endDateTime)
    append(", ")
    append("duration=")
    append(duration)
    append(")")
  }
}
