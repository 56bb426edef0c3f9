/*
 * Describes one self-service option: a localized title and message, form and category strings, a
 * type and an optional numeric priority, read from JSON and carried between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep the same field order (title,
 * message, four strings, priority), or every later field is read from the wrong position.
 */
package com.synolin.consumer.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json

data class SelfServiceSubCategory(
    @Json(name = "title")
    val title: LocalizedConfig? = null,
    @Json(name = "message")
    val message: LocalizedConfig? = null,
    @Json(name = "form")
    val form: String? = null,
    @Json(name = "category")
    val category: String? = null,
    @Json(name = "subCategory")
    val subCategory: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "priority")
    val priority: Int? = null
) : Parcelable {
    // Nullable non-string values are preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<LocalizedConfig>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<LocalizedConfig>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
        // Parcel.writeString accepts null and readString returns it, so these four strings need no
        // presence flag.
        parcel.writeString(form)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeString(type)
        // Example: priority 5 writes 1 then 5, while a null priority writes only 0, so the reader
        // must check the flag before reading a value.
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * SelfServiceCategory reads each of its branches through this creator.
     */
    companion object CREATOR : Parcelable.Creator<SelfServiceSubCategory> {
        override fun createFromParcel(parcel: Parcel): SelfServiceSubCategory {
            return SelfServiceSubCategory(parcel)
        }

        override fun newArray(size: Int): Array<SelfServiceSubCategory?> {
            return arrayOfNulls(size)
        }
    }
}
