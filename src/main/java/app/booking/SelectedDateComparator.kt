/*
 * Orders selected available dates ascending by their date field.
 */
package app.booking

import com.synolin.consumer.booking.model.SelectedAvailableDate

class SelectedDateComparator<T> : Comparator<SelectedAvailableDate> {
    override fun compare(o1: SelectedAvailableDate, o2: SelectedAvailableDate): Int {
        return compareValues(o1.date, o2.date)
    }
}
