/*
 * Declining removal calls toggleSyncAt at the row position; does nothing without an adapter.
 */
package app.bookings2

class RemoveCalendarDismissAction(
  private val fragment: FutureBookingsFragment,
  private val position: Int
) : () -> Unit {

  override fun invoke() {
    fragment.adapter?.toggleSyncAt(position)
  }
}
