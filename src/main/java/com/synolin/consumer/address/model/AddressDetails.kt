/*
 * Holds one address being added or edited and lets it travel between Android components inside a
 * Parcel. The parcel constructor reads fields in exactly the order writeToParcel writes them, with
 * the nullable id carried behind an int flag, so the two must always change together.
 */
package com.synolin.consumer.address.model

import android.os.Parcel
import android.os.Parcelable

data class AddressDetails(
    val isUserAddingAddress: Boolean,
    var addressId: Int?,
    var latitude: String?,
    var longitude: String?,
    val name: String?,
    val street: String?,
    val building: String?,
    val unitNumber: String?,
    val additionalInfo: String?,
) : Parcelable {
    /**
     * Gives an empty address with no id, no coordinates and isUserAddingAddress set to false.
     */
    constructor() : this(
        isUserAddingAddress = false,
        addressId = null,
        latitude = null,
        longitude = null,
        name = null,
        street = null,
        building = null,
        unitNumber = null,
        additionalInfo = null
    )

    /**
     * Evaluated once when the object is built, so a later assignment to addressId does not change
     * this value.
     */
    val hasAddressId = addressId != null

    companion object CREATOR : Parcelable.Creator<AddressDetails> {
        override fun createFromParcel(parcel: Parcel): AddressDetails {
            return AddressDetails(parcel)
        }

        override fun newArray(size: Int): Array<AddressDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads mirror writeToParcel step by step: if the flag int is 0, only that one int is consumed
     * and addressId becomes null; if it is 1, the next int is the id.
     */
    private constructor(parcel: Parcel) : this(
        isUserAddingAddress = parcel.readInt() != 0,
        addressId = if (parcel.readInt() != 0) parcel.readInt() else null,
        latitude = parcel.readString(),
        longitude = parcel.readString(),
        name = parcel.readString(),
        street = parcel.readString(),
        building = parcel.readString(),
        unitNumber = parcel.readString(),
        additionalInfo = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored as 1 or 0 because the reader turns any non-zero int back into true.
        out.writeInt(if (isUserAddingAddress) 1 else 0)
        // A presence flag precedes the id so that null can be restored
        val id = addressId
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        // The seven strings follow the id in the same order the parcel constructor reads them;
        // writeString also accepts null.
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(name)
        out.writeString(street)
        out.writeString(building)
        out.writeString(unitNumber)
        out.writeString(additionalInfo)
    }
}
