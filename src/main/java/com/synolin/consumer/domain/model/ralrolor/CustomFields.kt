/*
 * Extra ticket fields serialized both to JSON under cf_-prefixed keys and into an Android Parcel.
 * writeToParcel writes the eight fields in declaration order, and Creator.createFromParcel reads
 * them back in that same order. Adding or reordering a field therefore means changing both
 * together, or values land in the wrong slots.
 */
package com.synolin.consumer.domain.model.ralrolor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CustomFields(
    @Json(name = "cf_incoming_source")
    val incomingSource: String? = "Self Serve",
    @Json(name = "cf_city")
    val city: String? = "Other",
    @Json(name = "cf_form")
    val form: String? = null,
    @Json(name = "cf_category")
    val category: String? = null,
    @Json(name = "cf_sub_category")
    val subCategory: String? = null,
    @Json(name = "cf_visit_number")
    val visitNumber: Int?,
    @Json(name = "cf_mobile_number")
    val mobileNumber: Long?,
    @Json(name = "cf_submitted_by")
    val submittedBy: String? = "Self-Service"

):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(incomingSource)
        parcel.writeString(city)
        parcel.writeString(form)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
        if (visitNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(visitNumber)
        }
        if (mobileNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mobileNumber)
        }
        parcel.writeString(submittedBy)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds an instance by passing every argument by position, so string defaults such as Self
     * Serve never apply here and a null string that was written stays null.
     */
    class Creator : Parcelable.Creator<CustomFields> {
        override fun createFromParcel(parcel: Parcel): CustomFields {
            return CustomFields(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<CustomFields?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Android framework looks up by
         * name to unparcel this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFields> = Creator()
    }
}
