/*
 * Groups the time slots offered for one duration value and flattens them into a Parcel as the
 * duration, the slot count, then each AvailableTime inline. AvailableDate's CREATOR calls this
 * CREATOR directly, so this layout is part of the parent's parcel format.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable

class AvailableDuration(val duration: Double, val times: List<AvailableTime>) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeDouble(duration)
            writeInt(times.size)
            times.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableDuration) return false

        // compareTo is used instead of == so NaN equals NaN and 0.0 differs from -0.0, which
        // matches how Double.hashCode treats these values.
        if (duration.compareTo(other.duration) != 0) return false
        if (times != other.times) return false

        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + times.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvailableDuration(duration=$duration, times=$times)"
    }

    companion object CREATOR : Parcelable.Creator<AvailableDuration> {
        override fun createFromParcel(parcel: Parcel): AvailableDuration {
            return AvailableDuration(
                duration = parcel.readDouble(),
                times = List(parcel.readInt()) {
                    // Each slot is read inline with AvailableTime.CREATOR, consuming exactly the
                    // fields writeToParcel wrote for it.
                    AvailableTime.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<AvailableDuration?> = arrayOfNulls(size)
    }
}
