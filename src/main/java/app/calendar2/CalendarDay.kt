/*
 * Holds one calendar date with its selectable, selected and column-selected flags, and makes it
 * Parcelable so it can travel in a Bundle or Intent. The date is written as a Serializable and
 * each Boolean as an int, 1 for true and 0 for false.
 */
package app.calendar2

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class CalendarDay(
    val localDate: LocalDate,
    val isSelectable: Boolean,
    var isSelected: Boolean,
    var isColumnSelected: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(
        localDate = parcel.readSerializable() as LocalDate,
        isSelectable = parcel.readInt() != 0,
        isSelected = parcel.readInt() != 0,
        isColumnSelected = parcel.readInt() != 0,
    )

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order the Parcel constructor reads them; reordering only one
     * side would shift each value into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(localDate)
        out.writeInt(if (isSelectable) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isColumnSelected) 1 else 0)
    }

    internal class CalendarDayCreator : Parcelable.Creator<CalendarDay> {
        override fun createFromParcel(parcel: Parcel): CalendarDay {
            return CalendarDay(parcel)
        }

        override fun newArray(size: Int): Array<CalendarDay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarDay> = CalendarDayCreator()
    }
}
