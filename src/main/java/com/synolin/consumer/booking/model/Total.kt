/*
 * Carries the inputs for a booking total: address, date, time, duration, provider count and work
 * items. It parcels them in a fixed order with a presence flag for the nullable addressId and a
 * length prefix for the nested WorkItem list.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable

data class Total(
  val addressId: Int?,
  val date: String,
  val time: String,
  val duration: Double,
  val numSps: Int,
  val workItems: List<WorkItem>,
) : Parcelable {

  /**
   * A null addressId becomes a single 0, while a present one becomes 1 followed by the id.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (addressId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(addressId)
    }
    parcel.writeString(date)
    parcel.writeString(time)
    parcel.writeDouble(duration)
    parcel.writeInt(numSps)
    parcel.writeInt(workItems.size)
    workItems.forEach { it.writeToParcel(parcel, flags) }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Total> = Creator()
  }

  class Creator : Parcelable.Creator<Total> {
    override fun createFromParcel(parcel: Parcel): Total {
      // The first readInt is the flag, and the id is read only when the flag is nonzero.
      return Total(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt().let { size ->
          ArrayList<WorkItem>(size).apply {
            for (count in 0 until size) {
              add(WorkItem.CREATOR.createFromParcel(parcel))
            }
          }
        }
      )
    }

    override fun newArray(size: Int): Array<Total?> {
      return arrayOfNulls(size)
    }
  }
}
