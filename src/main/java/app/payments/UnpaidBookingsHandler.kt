/*
 * Shows or hides the unpaid-bookings section of the payments screen from a loaded list, and fills
 * its RecyclerView when the list has entries. On failure it shows a snackbar with the fallback
 * error text. Other states do nothing.
 */
package app.payments

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import app.common.setVisible
import com.synolin.consumer.R
import com.synolin.consumer.payment.payments.PaymentsFragment
import listitems.ItemAdapter
import com.synolin.consumer.domain.model.bookings.HistoryBookingData

internal class UnpaidBookingsHandler(
    private val fragment: PaymentsFragment
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.state is ResourceState.Success) {
            with(fragment.requireBinding()) {
                // Null data returns without touching visibility, so the section keeps its previous
                // state.
                val data = resource.data as List<*>? ?: return
                // All six views follow one flag: data.isNotEmpty().
                setVisible(data.isNotEmpty(),
                    payNowButton,
                    payNowBackgroundView,
                    separatorPayNowButton,
                    unpaidBookingsTitleTextView,
                    unpaidBookingsRecyclerView,
                    separatorUnpaidBookings
                )

                // Each non-empty success builds a new layout manager and adapter, replacing the
                // ones from earlier loads.
                if (data.isNotEmpty()) {
                    with(fragment.requireBinding()) {
                        // Nested scrolling is turned off so that the list moves with its scrolling
                        // parent and does not scroll on its own.
                        unpaidBookingsRecyclerView.setNestedScrollingEnabled(false)
                        val layoutManager = LinearLayoutManager(fragment.requireContext())

                        // filterIsInstance drops any element that is not HistoryBookingData. For
                        // example, three items of which one has another type give an adapter with
                        // two rows. A list with no such items still makes the section visible but
                        // leaves it empty.
                        val adapter = ItemAdapter(
                            data.filterIsInstance<HistoryBookingData>(),
                            fragment.requireContext()
                        )

                        unpaidBookingsRecyclerView.apply {
                            setHasFixedSize(true)
                            setLayoutManager(layoutManager)
                            setAdapter(adapter)
                        }
                    }
                }
            }
        } else if (resource.state is ResourceState.Failure) {
            // The general API error text is the fallback handed to valueOrDefault.
            val errorText = resource.valueOrDefault(
                fragment.getString(R.string.error_api_general)
            )
            fragment.showSnackbar(errorText)
        }
    }
}
