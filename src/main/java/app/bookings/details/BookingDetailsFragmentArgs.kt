/*
 * Rebuilds a booking-details argument set from a navigation Bundle, turning sixteen named entries
 * into one immutable data object. The caller passes a Bundle to fromBundle, which checks each key
 * in a fixed order and returns the filled object only when every entry is present and usable. The
 * first missing or null entry ends the read with an IllegalArgumentException that names that key.
 * The class stores values exactly as read and does not parse or validate their contents beyond
 * presence and non-null.
 */
package app.bookings.details

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds one visit identifier, a rated flag and fourteen package fields, all kept as text. Because
 * it is a data class, equality, hashCode and copy cover all sixteen properties.
 */
data class BookingDetailsFragmentArgs(
  val visitId: String,
  val isRated: Boolean,
  val flexiPackageId: String,
  val flexiPackageVisitId: String,
  val flexiPackageName: String,
  val flexiPackageNameAr: String,
  val flexiPackageAddress: String,
  val flexiPackageDuration: String,
  val flexiPackageWeeksCount: String,
  val flexiPackageSpsCount: String,
  val flexiPackageTotalPrice: String,
  val flexiPackageRemainingVisits: String,
  val flexiPackageOccurrences: String,
  val flexiPackageBookedVisitsCount: String,
  val flexiPackageCurrency: String,
  val flexiPackageWorkItemId: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BookingDetailsFragmentArgs {
      // Bundle unparcels its contents lazily on first access, so the loader is set before the
      // first containsKey call to make that unparcelling use this class's loader.
      bundle.classLoader = BookingDetailsFragmentArgs::class.java.classLoader
      // The bundle key here is "visit_id", while the property is visitId. Any code that builds the
      // Bundle must use the underscored key, or this check fails even when a visit id is present.
      val __visitId : String?
      if (bundle.containsKey("visit_id")) {
        __visitId = bundle.getString("visit_id")
        // containsKey alone is not enough. A key stored with an explicit null passes the presence
        // check, and getString also yields null when the key holds a non-String value, for example
        // an Int 42, so both cases end here.
        if (__visitId == null) {
          throw IllegalArgumentException("Argument \"visit_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists for any argument, so a missing key always ends the whole read. Keys
        // are checked top to bottom: if both isRated and flexiPackageId are absent, only the
        // isRated error is reported.
        throw IllegalArgumentException("Required argument \"visit_id\" is missing and does not have an android:defaultValue")
      }
      // A primitive Boolean cannot be null, so only presence is checked. If the key holds a
      // non-Boolean value, getBoolean returns false instead of failing.
      val __isRated : Boolean
      if (bundle.containsKey("isRated")) {
        __isRated = bundle.getBoolean("isRated")
      } else {
        throw IllegalArgumentException("Required argument \"isRated\" is missing and does not have an android:defaultValue")
      }
      // Each remaining package field follows the same three-way rule as visit_id: a present
      // non-null String is kept, a present null throws, and an absent key throws. An empty string
      // "" passes, because only null is rejected.
      val __flexiPackageId : String?
      if (bundle.containsKey("flexiPackageId")) {
        __flexiPackageId = bundle.getString("flexiPackageId")
        if (__flexiPackageId == null) {
          throw IllegalArgumentException("Argument \"flexiPackageId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageId\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageVisitId : String?
      if (bundle.containsKey("flexiPackageVisitId")) {
        __flexiPackageVisitId = bundle.getString("flexiPackageVisitId")
        if (__flexiPackageVisitId == null) {
          throw IllegalArgumentException("Argument \"flexiPackageVisitId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageVisitId\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageName : String?
      if (bundle.containsKey("flexiPackageName")) {
        __flexiPackageName = bundle.getString("flexiPackageName")
        if (__flexiPackageName == null) {
          throw IllegalArgumentException("Argument \"flexiPackageName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageName\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageNameAr : String?
      if (bundle.containsKey("flexiPackageNameAr")) {
        __flexiPackageNameAr = bundle.getString("flexiPackageNameAr")
        if (__flexiPackageNameAr == null) {
          throw IllegalArgumentException("Argument \"flexiPackageNameAr\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageNameAr\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageAddress : String?
      if (bundle.containsKey("flexiPackageAddress")) {
        __flexiPackageAddress = bundle.getString("flexiPackageAddress")
        if (__flexiPackageAddress == null) {
          throw IllegalArgumentException("Argument \"flexiPackageAddress\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageAddress\" is missing and does not have an android:defaultValue")
      }
      // Duration is carried as text like the other counts below it. A value such as "4 weeks" or
      // "abc" is accepted unchanged, and any numeric meaning is left to the code that reads the
      // property.
      val __flexiPackageDuration : String?
      if (bundle.containsKey("flexiPackageDuration")) {
        __flexiPackageDuration = bundle.getString("flexiPackageDuration")
        if (__flexiPackageDuration == null) {
          throw IllegalArgumentException("Argument \"flexiPackageDuration\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageDuration\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageWeeksCount : String?
      if (bundle.containsKey("flexiPackageWeeksCount")) {
        __flexiPackageWeeksCount = bundle.getString("flexiPackageWeeksCount")
        if (__flexiPackageWeeksCount == null) {
          throw IllegalArgumentException("Argument \"flexiPackageWeeksCount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageWeeksCount\" is missing and does not have an android:defaultValue")
      }
      // Like the other count fields, this one is kept as a String, so "0", "-1" and "" all pass.
      // None of them is checked against the remaining-visits or booked-visits values.
      val __flexiPackageSpsCount : String?
      if (bundle.containsKey("flexiPackageSpsCount")) {
        __flexiPackageSpsCount = bundle.getString("flexiPackageSpsCount")
        if (__flexiPackageSpsCount == null) {
          throw IllegalArgumentException("Argument \"flexiPackageSpsCount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageSpsCount\" is missing and does not have an android:defaultValue")
      }
      // The price stays textual, so "250.00" is stored exactly as given and is not paired with
      // flexiPackageCurrency here. Rounding or formatting must happen in whatever consumes it.
      val __flexiPackageTotalPrice : String?
      if (bundle.containsKey("flexiPackageTotalPrice")) {
        __flexiPackageTotalPrice = bundle.getString("flexiPackageTotalPrice")
        if (__flexiPackageTotalPrice == null) {
          throw IllegalArgumentException("Argument \"flexiPackageTotalPrice\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageTotalPrice\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageRemainingVisits : String?
      if (bundle.containsKey("flexiPackageRemainingVisits")) {
        __flexiPackageRemainingVisits = bundle.getString("flexiPackageRemainingVisits")
        if (__flexiPackageRemainingVisits == null) {
          throw IllegalArgumentException("Argument \"flexiPackageRemainingVisits\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageRemainingVisits\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageOccurrences : String?
      if (bundle.containsKey("flexiPackageOccurrences")) {
        __flexiPackageOccurrences = bundle.getString("flexiPackageOccurrences")
        if (__flexiPackageOccurrences == null) {
          throw IllegalArgumentException("Argument \"flexiPackageOccurrences\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageOccurrences\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageBookedVisitsCount : String?
      if (bundle.containsKey("flexiPackageBookedVisitsCount")) {
        __flexiPackageBookedVisitsCount = bundle.getString("flexiPackageBookedVisitsCount")
        if (__flexiPackageBookedVisitsCount == null) {
          throw IllegalArgumentException("Argument \"flexiPackageBookedVisitsCount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageBookedVisitsCount\" is missing and does not have an android:defaultValue")
      }
      val __flexiPackageCurrency : String?
      if (bundle.containsKey("flexiPackageCurrency")) {
        __flexiPackageCurrency = bundle.getString("flexiPackageCurrency")
        if (__flexiPackageCurrency == null) {
          throw IllegalArgumentException("Argument \"flexiPackageCurrency\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageCurrency\" is missing and does not have an android:defaultValue")
      }
      // This is the last check. Reaching it means all fifteen earlier entries were read
      // successfully, so failing here still discards every value read so far.
      val __flexiPackageWorkItemId : String?
      if (bundle.containsKey("flexiPackageWorkItemId")) {
        __flexiPackageWorkItemId = bundle.getString("flexiPackageWorkItemId")
        if (__flexiPackageWorkItemId == null) {
          throw IllegalArgumentException("Argument \"flexiPackageWorkItemId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flexiPackageWorkItemId\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed by position in constructor order. Fifteen of them are Strings, so
      // swapping two neighbours, for example the name and the Arabic name, would still compile
      // while putting the wrong text in each property.
      return BookingDetailsFragmentArgs(__visitId, __isRated, __flexiPackageId,
          __flexiPackageVisitId, __flexiPackageName, __flexiPackageNameAr, __flexiPackageAddress,
          __flexiPackageDuration, __flexiPackageWeeksCount, __flexiPackageSpsCount,
          __flexiPackageTotalPrice, __flexiPackageRemainingVisits, __flexiPackageOccurrences,
          __flexiPackageBookedVisitsCount, __flexiPackageCurrency, __flexiPackageWorkItemId)
    }
  }
}
