/*
 * Holds one priced work line and parcels its four fields in a fixed order, storing the default
 * flag as a 1 or 0 int.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable

data class WorkItem(
  val id: Long,
  val quantity: Double,
  val default: Boolean,
  val price: Double
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeDouble(quantity)
    parcel.writeInt(if (default) 1 else 0)
    parcel.writeDouble(price)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WorkItem> = Creator()
  }

  class Creator : Parcelable.Creator<WorkItem> {
    /**
     * Reads the four fields in the order writeToParcel writes them, turning any nonzero int back
     * into true.
     */
    override fun createFromParcel(parcel: Parcel): WorkItem {
      return WorkItem(
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readDouble()
      )
    }

    override fun newArray(size: Int): Array<WorkItem?> {
      return arrayOfNulls(size)
    }
  }
}
