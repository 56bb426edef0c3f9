/*
 * Carries a payment type and a token across Android components through a Parcel, as two strings
 * written and read in the same order.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentToken(val paymentType: String, val token: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType)
        parcel.writeString(token)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentToken> = object : Parcelable.Creator<PaymentToken> {
            override fun createFromParcel(parcel: Parcel): PaymentToken {
                // Reads the type first and then the token, matching writeToParcel. Both are
                // asserted non-null, since they are written from non-null properties.
                return PaymentToken(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PaymentToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}
