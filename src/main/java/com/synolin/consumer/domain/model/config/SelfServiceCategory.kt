/*
 * Carries a titled group of self-service sub-categories, parsed from JSON by Moshi and passed
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order and shape that writeToParcel writes them: title first, then branches. Each branch is
 * handed to SelfServiceSubCategory's own parcel code.
 */
package com.synolin.consumer.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json

data class SelfServiceCategory(
    @Json(name = "title")
    val title: LocalizedConfig? = null,
    @Json(name = "branches")
    val branches: List<SelfServiceSubCategory>? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; the list also carries its size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<LocalizedConfig>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The size is read before allocating so that exactly that many branch records are
            // consumed; an empty list written as 1, 0 comes back empty rather than null.
            val size = parcel.readInt()
            ArrayList<SelfServiceSubCategory>(size).apply {
                repeat(size) { add(SelfServiceSubCategory.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (branches == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two branches write 1, 2, then both sub-category records in list order.
            parcel.writeInt(branches.size)
            for (branch in branches) {
                branch.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfServiceCategory> {
        override fun createFromParcel(parcel: Parcel): SelfServiceCategory {
            return SelfServiceCategory(parcel)
        }

        override fun newArray(size: Int): Array<SelfServiceCategory?> {
            return arrayOfNulls(size)
        }
    }
}
