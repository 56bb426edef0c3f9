/*
 * Describes one bookable time slot: a spot count, a start and end time, and a mutable selected
 * flag. It is written to a Parcel as a long, two Serializable LocalTimes and an int flag, and
 * CREATOR reads them in that order. Both equals and hashCode include selected, so toggling the
 * flag changes equality and the hash. An instance changed while held in a hash-based collection
 * will no longer be found there.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalTime

class AvailableTime(
    val spots: Long,
    val startTime: LocalTime,
    val endTime: LocalTime,
    var selected: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(spots)
            writeSerializable(startTime)
            writeSerializable(endTime)
            // Parcel has no boolean writer here, so the flag becomes 1 or 0; the reader treats any
            // nonzero value as true.
            writeInt(if (selected) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableTime) return false

        if (spots != other.spots) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = spots.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        // The flag is folded in with the same 1/0 mapping, which keeps hashCode consistent with
        // equals.
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AvailableTime(sps=$spots, startTime=$startTime, endTime=$endTime, isSelected=$selected)"
    }

    companion object CREATOR : Parcelable.Creator<AvailableTime> {
        override fun createFromParcel(parcel: Parcel): AvailableTime {
            return AvailableTime(
                spots = parcel.readLong(),
                startTime = parcel.readSerializable() as LocalTime,
                endTime = parcel.readSerializable() as LocalTime,
                selected = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AvailableTime?> = arrayOfNulls(size)
    }
}
