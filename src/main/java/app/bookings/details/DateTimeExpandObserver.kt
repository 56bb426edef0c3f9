package app.bookings.details

import com.synolin.consumer.bookings.details.BookingDetailsFragment
import com.synolin.consumer.R

/**
 * Observer for handling the expansion and collapse of the date/time section.
 * When collapsed, only the first date/time entry is shown; when expanded,
 * the whole list of date/time entries is shown.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class DateTimeExpandObserver(
    private val fragment: BookingDetailsFragment
) : (Boolean) -> Unit {
    // region invoke
    /**
     * Called when the `dateTimeExpanded` state in the ViewModel changes.
     *
     * @param isExpanded True if the date/time section should be expanded, false otherwise.
     */
    override fun invoke(isExpanded: Boolean) {
        // Nothing to update until the adapter has been created
        val adapter = try {
            // Reading a lateinit property before it is assigned throws. Catching that makes an
            // early emission a no-op.
            fragment.bookingDateTimeAdapter
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        if (isExpanded) {
            adapter.items = fragment.bookingDetailsViewModel.bookingItems
            // The whole item list is replaced, so a full refresh is used instead of item-level
            // notifications.
            adapter.notifyDataSetChanged()
            fragment.requireBinding().bookingDateTimeButton.text = fragment.getString(R.string.bookings_date_time_hide)
        } else {
            // Collapsed shows at most one entry. An empty dateTimeList gives an empty list, not a
            // null item.
            adapter.items =
                listOfNotNull(fragment.bookingDetailsViewModel.bookingItems.firstOrNull())
            adapter.notifyDataSetChanged()
            fragment.requireBinding().bookingDateTimeButton.text = fragment.getString(R.string.bookings_date_time_show)
        }
    }
    // endregion
}
