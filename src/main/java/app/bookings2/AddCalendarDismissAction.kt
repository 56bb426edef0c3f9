/*
 * Declining the add prompt calls toggleSyncAt on the adapter at this position; does nothing
 * without an adapter.
 */
package app.bookings2

class AddCalendarDismissAction(
  private val fragment: FutureBookingsFragment,
  private val position: Int
) : () -> Unit {

  override fun invoke() {
    fragment.adapter?.toggleSyncAt(position)
  }
}
