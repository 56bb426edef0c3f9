/*
 * Describes a selectable service provider and writes it into a Parcel field by field, with the
 * three booleans stored as 1 or 0 ints. isSelected and isAny are var, so the values they hold at
 * write time are what get parcelled.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable

data class ServiceProvider(
  val id: Long,
  val name: String,
  val lastWorked: String = "",
  val rating: Double = 0.0,
  val isFavorite: Boolean = false,
  var isSelected: Boolean = false,
  var isAny: Boolean = false,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeString(name)
    parcel.writeString(lastWorked)
    parcel.writeDouble(rating)
    parcel.writeInt(if (isFavorite) 1 else 0)
    parcel.writeInt(if (isSelected) 1 else 0)
    parcel.writeInt(if (isAny) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceProvider> = Creator()
  }

  class Creator : Parcelable.Creator<ServiceProvider> {
    /**
     * Positional arguments follow the write order exactly, and both strings are asserted non-null,
     * which matches writeToParcel writing non-null Strings.
     */
    override fun createFromParcel(parcel: Parcel): ServiceProvider {
      return ServiceProvider(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ServiceProvider?> {
      return arrayOfNulls(size)
    }
  }
}
