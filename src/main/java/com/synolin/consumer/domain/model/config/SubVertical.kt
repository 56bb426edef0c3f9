/*
 * Describes a sub-vertical with two titles, two image strings and a list of integer ids, parsed
 * from JSON and sent between Android components as a Parcelable. The four strings are written and
 * read first, then the ids list behind a presence flag and a size. The mutable packages list lives
 * outside the parcel.
 */
package com.synolin.consumer.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import com.synolin.consumer.domain.model.region.FullPackageData
import com.squareup.moshi.Json

data class SubVertical(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "titleAr")
    val titleAr: String? = null,
    @Json(name = "successImage")
    val successImage: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "ids")
    val ids: List<Int>? = null
) : Parcelable {
    // The ids list is preceded by a 0/1 presence flag and its size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Int>(size).apply {
                repeat(size) { add(parcel.readInt()) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(titleAr)
        parcel.writeString(successImage)
        parcel.writeString(image)
        if (ids == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: ids [3, 7] writes 1, 2, 3, 7; an empty list writes 1, 0 and reads back
            // empty.
            parcel.writeInt(ids.size)
            for (id in ids) {
                parcel.writeInt(id)
            }
        }
    }

    /**
     * Because it is declared outside the constructor, equals, hashCode, toString, copy and
     * writeToParcel all skip it, and an unparceled instance starts with an empty list.
     */
    var packages: MutableList<FullPackageData> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubVertical> {
        override fun createFromParcel(parcel: Parcel): SubVertical {
            return SubVertical(parcel)
        }

        override fun newArray(size: Int): Array<SubVertical?> {
            return arrayOfNulls(size)
        }
    }
}
