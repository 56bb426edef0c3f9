/*
 * Carries the calendar selection state through a Parcel with a hand-written format. Each of the
 * five nullable fields is written as a 1/0 presence flag, followed by its value only when present.
 * Lists are written as a size and then their elements: dates through Serializable, days through
 * CalendarDay's own parcel methods. StateCreator reads the fields back in exactly the same order.
 * Any change to the write order or flags in one method must be mirrored in the other, or every
 * field after the change is misread.
 */
package calendar.view

import android.os.Parcel
import android.os.Parcelable
import app.calendar2.CalendarDay
import org.threeten.bp.LocalDate
import ui.viewstate.ViewState

/**
 * Every field is nullable, and null means "not saved". Restoring a state leaves the view model's
 * current value for each null field, except the full grid.
 */
data class MaticCalendarViewState(
    val selectableCalendarDaysList: List<LocalDate>?,
    val maxSelectableDaysCount: Int?,
    val selectedCalendarDaysList: List<CalendarDay>?,
    val isColumnSelectable: Boolean?,
    val allCalendarDaysList: List<CalendarDay>?,
) : ViewState, Parcelable {

    override fun toString(): String {
        return "MaticCalendarViewState(selectableCalendarDaysList=$selectableCalendarDaysList, maxSelectableDaysCount=$maxSelectableDaysCount, selectedCalendarDaysList=$selectedCalendarDaysList, isColumnSelectable=$isColumnSelectable, allCalendarDaysList=$allCalendarDaysList)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (selectableCalendarDaysList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectableCalendarDaysList.size)
            for (localDate in selectableCalendarDaysList) {
                // Each LocalDate goes through Java serialization rather than a field-by-field
                // encoding.
                out.writeSerializable(localDate)
            }
        }
        if (maxSelectableDaysCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxSelectableDaysCount)
        }
        if (selectedCalendarDaysList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectedCalendarDaysList.size)
            for (calendarDay in selectedCalendarDaysList) {
                calendarDay.writeToParcel(out, flags)
            }
        }
        if (isColumnSelectable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int after its presence flag, so a present false writes 1
            // then 0.
            out.writeInt(if (isColumnSelectable) 1 else 0)
        }
        if (allCalendarDaysList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(allCalendarDaysList.size)
            for (calendarDay in allCalendarDaysList) {
                calendarDay.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Rebuilds the state by consuming ints in the order writeToParcel produced them.
     */
    internal class StateCreator : Parcelable.Creator<MaticCalendarViewState> {
        override fun newArray(size: Int): Array<MaticCalendarViewState?> = arrayOfNulls(size)

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MaticCalendarViewState {
            // A 0 flag means no size or elements follow, so nothing more is read for this field.
            val selectableCalendarDaysList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Built untyped because readSerializable returns Serializable; the list is cast to
                // List<LocalDate> when the state is constructed.
                val list = ArrayList<Any?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readSerializable())
                }
                list
            }
            // Flag 1 followed by 5 yields 5, while flag 0 yields null without reading a value.
            val maxSelectableDaysCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val selectedCalendarDaysList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CalendarDay>(size)
                for (i in 0 until size) {
                    list.add(CalendarDay.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Any non-zero stored int reads back as true.
            val isColumnSelectable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val allCalendarDaysList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CalendarDay>(size)
                for (i in 0 until size) {
                    list.add(CalendarDay.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return MaticCalendarViewState(
                selectableCalendarDaysList = selectableCalendarDaysList as List<LocalDate>?,
                maxSelectableDaysCount = maxSelectableDaysCount,
                selectedCalendarDaysList = selectedCalendarDaysList,
                isColumnSelectable = isColumnSelectable,
                allCalendarDaysList = allCalendarDaysList,
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaticCalendarViewState> = StateCreator()
    }
}
