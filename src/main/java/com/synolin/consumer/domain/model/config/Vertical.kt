/*
 * Holds one vertical from config parsed by Moshi, and also implements Parcelable by hand so it can
 * be passed through a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order and with the same presence markers, or every later read shifts. Nested
 * sub-verticals are written by SubVertical.writeToParcel and read back by SubVertical.CREATOR.
 * flattenSubVerticalIds merges the id lists of all sub-verticals into one list.
 */
package com.synolin.consumer.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Vertical(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "titleAr")
    val titleAr: String? = null,
    @Json(name = "descriptionAr")
    val descriptionAr: String? = null,
    @Json(name = "descriptionEn")
    val descriptionEn: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "image2")
    val image2: String? = null,
    @Json(name = "digital")
    val digital: Boolean? = null,
    @Json(name = "isCleaning")
    val isCleaning: Boolean = false,
    @Json(name = "subVerticals")
    var subVerticals: List<SubVertical>? = null,
) : Parcelable {

    /**
     * Adds the ids of each sub-vertical in list order and skips sub-verticals whose ids is null.
     * Duplicates are kept, and a null subVerticals gives an empty list; for example, ids [1, 2]
     * and [2] give [1, 2, 2].
     */
    fun flattenSubVerticalIds(): ArrayList<Int> {
        val flattenedIds = ArrayList<Int>()
        subVerticals?.forEach {
            it.ids?.let { ids -> flattenedIds.addAll(ids) }
        }
        return flattenedIds
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(titleAr)
        dest.writeString(descriptionAr)
        dest.writeString(descriptionEn)
        dest.writeString(image)
        dest.writeString(image2)
        // Nullable values are preceded by a 0/1 presence marker
        if (digital == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (digital) 1 else 0)
        }
        // isCleaning is non-nullable, so it is written as 1 or 0 with no presence marker before
        // it.
        dest.writeInt(if (isCleaning) 1 else 0)
        // Layout is the presence marker, then the count, then each SubVertical in order;
        // createFromParcel reads the same sequence.
        if (subVerticals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subVerticals!!.size)
            subVerticals!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<Vertical> {
        override fun createFromParcel(parcel: Parcel): Vertical {
            val title = parcel.readString()
            val titleAr = parcel.readString()
            val descriptionAr = parcel.readString()
            val descriptionEn = parcel.readString()
            val image = parcel.readString()
            val image2 = parcel.readString()
            val isDigitalDefined = parcel.readInt()
            // The second int is read only when the marker is non-zero, which matches the writer;
            // for example, 1 then 0 gives false, and 0 alone gives null.
            val digital = when {
                isDigitalDefined == 0 -> null
                parcel.readInt() == 0 -> false
                else -> true
            }
            val isCleaning = parcel.readInt() != 0
            var subVerticals: ArrayList<SubVertical>? = null
            val isSubVerticalsNull = parcel.readInt() == 0
            if (!isSubVerticalsNull) {
                val size = parcel.readInt()
                subVerticals = ArrayList(size)
                repeat(size) {
                    // This must consume exactly what SubVertical.writeToParcel wrote, or the next
                    // Vertical field reads from the wrong place.
                    subVerticals.add(SubVertical.CREATOR.createFromParcel(parcel))
                }
            }
            return Vertical(
                title = title,
                titleAr = titleAr,
                descriptionAr = descriptionAr,
                descriptionEn = descriptionEn,
                image = image,
                image2 = image2,
                digital = digital,
                isCleaning = isCleaning,
                subVerticals = subVerticals
            )
        }

        override fun newArray(size: Int): Array<Vertical?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vertical> = Creator()
    }
}
