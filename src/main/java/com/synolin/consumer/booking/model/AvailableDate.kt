/*
 * Holds one calendar date with its available durations and copies the whole date → duration → time
 * tree through an Android Parcel. writeToParcel writes the date, then the duration count, then
 * each duration's fields inline. CREATOR reads these back in the same order, so the two methods
 * must stay in step.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.synolin.consumer.domain.model.booking.WeekDay
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

class AvailableDate(
    var durations: List<AvailableDuration>,
    val date: LocalDate
) : Parcelable {

    fun dayOfWeek(): WeekDay {
        // Converts the threeten day to the domain WeekDay; only Sunday is left by this point, so
        // it falls to else.
        return when (date.dayOfWeek) {
            DayOfWeek.MONDAY -> WeekDay.MONDAY
            DayOfWeek.TUESDAY -> WeekDay.TUESDAY
            DayOfWeek.WEDNESDAY -> WeekDay.WEDNESDAY
            DayOfWeek.THURSDAY -> WeekDay.THURSDAY
            DayOfWeek.FRIDAY -> WeekDay.FRIDAY
            DayOfWeek.SATURDAY -> WeekDay.SATURDAY
            else -> WeekDay.SUNDAY
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The date is written first as a Serializable because createFromParcel reads it first.
            writeSerializable(date)
            // The count comes before the entries so the reader knows how many records follow; for
            // example, two durations write 2 and then two duration records.
            writeInt(durations.size)
            durations.forEach {
                // Nested durations are written with no type marker, so the reader has to call
                // AvailableDuration.CREATOR directly rather than a generic Parcelable reader.
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableDate) return false

        if (date != other.date) return false
        // List equality compares elements in order using AvailableDuration.equals; because
        // durations is a var, reassigning it changes both equals and hashCode.
        if (durations != other.durations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + durations.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvailableDate(date=$date, durations=$durations)"
    }

    companion object CREATOR : Parcelable.Creator<AvailableDate> {
        override fun createFromParcel(parcel: Parcel): AvailableDate {
            return AvailableDate(
                date = parcel.readSerializable() as LocalDate,
                durations = List(parcel.readInt()) {
                    AvailableDuration.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AvailableDate?> = arrayOfNulls(size)
    }
}
