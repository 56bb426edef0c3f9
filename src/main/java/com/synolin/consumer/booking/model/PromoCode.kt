/*
 * Holds an applied promotion's discounted amount, name and use counts, and parcels them as a
 * double, a string and two ints in declaration order.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable

data class PromoCode(
    val discountedAmount: Double,
    val promotionName: String,
    val totalUses: Int,
    val userUses: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(discountedAmount)
        parcel.writeString(promotionName)
        parcel.writeInt(totalUses)
        // Written after totalUses, so the reader's two consecutive readInt calls fill totalUses
        // and then userUses.
        parcel.writeInt(userUses)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PromoCode> = object : Parcelable.Creator<PromoCode> {
            override fun createFromParcel(parcel: Parcel): PromoCode {
                // The arguments are positional, so reads must follow writeToParcel's order.
                // Swapping the two int writes would silently swap totalUses and userUses without
                // any error.
                return PromoCode(
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // requires for typed arrays.
            override fun newArray(size: Int): Array<PromoCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
