/*
 * Shows the user's past bookings in a list and reacts to deep links that point at one of them.
 * Lifecycle calls drive loading: onResume asks HistoryBookingsViewModel for the first page. The
 * observers set up in initAdapters turn each Resource state into a loading flag, a snackbar or a
 * freshly built adapter. Deep-link handlers are defined only after a Success carries data, because
 * they look bookings up in that list. A RateVisitViewModel shared through Koin's sharedViewModel
 * reports rating results, and a successful one triggers a reload of the history.
 */
package app.history

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.setAdapterWithEmptyState
import app.common.valueOrDefault
import app.rate.ui.RateVisitViewModel
import app.ui.base.BaseBindingFragment
import app.ui.base.ResourceState
import app.ui.binding2.EmptyStateListBinding
import com.synolin.consumer.R
import com.synolin.consumer.bookings.BookingsFragment
import com.synolin.consumer.domain.model.bookings.BookingTab
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryBookingsFragment :
    BaseBindingFragment<EmptyStateListBinding>(HistoryBookingsInflater) {
    override val screenName = "history_bookings_screen"

    companion object {
        const val INITIAL_OFFSET = 0
    }

    private val viewModel: HistoryBookingsViewModel by viewModel()

    private val sharedViewModel: RateVisitViewModel by sharedViewModel()

    override val titleRes: Int? = R.string.menu_item_bookings

    override fun initAdapters() {
        // A Success from the shared rating result reloads the history, so the list is fetched
        // again after rating. A Failure shows the carried message, or the general API error text
        // when there is none.
        sharedViewModel.rateVisitAndSpResult.observe(this) { resourceResult ->
            resourceResult ?: return@observe
            when (resourceResult.state) {
                is ResourceState.Loading -> sharedViewModel.setLoading(true)

                is ResourceState.Success -> {
                    sharedViewModel.setLoading(false)
                    viewModel.loadHistoryBookingsAsync()
                }

                is ResourceState.Failure -> {
                    sharedViewModel.setLoading(false)
                    showSnackbar(
                        resourceResult.valueOrDefault(getString(R.string.error_api_general))
                    )
                }
            }
        }

        viewModel.historyBookings.observe(this) { resourceResult ->
            when (resourceResult.state) {
                is ResourceState.Loading -> viewModel.setLoading(true)
                is ResourceState.Success -> {
                    viewModel.setLoading(false)
                    // A Success without data stops here after loading was switched off, so neither
                    // the list nor any deep link is touched.
                    val bookings = resourceResult.data ?: return@observe
                    val context = context
                    // The context is null once the fragment is detached. The adapter is then
                    // skipped, but the deep-link handling below still runs against the received
                    // bookings.
                    if (context != null) {
                        // A new adapter is built on every Success, so each reload replaces the
                        // whole list rather than updating it.
                        val adapter = HistoryBookingAdapter(
                            bookings = bookings,
                            context = context,
                            bookingClickListener = { booking ->
                                tracker.trackEvent("history_visit", null)
                                booking.id?.let {
                                    navigator.openBookingDetailsSimple(
                                        bookingId = it,
                                        hasRating = booking.hasRating(),
                                    )
                                }
                            },
                            ratingClickListener = { booking ->
                                tracker.trackEvent("Tap_rate", null)
                                openRateDialog(booking)
                            },
                        )
                        binding.recyclerList.layoutManager = LinearLayoutManager(context)
                        binding.apply {
                            recyclerList.setAdapterWithEmptyState(emptyState, adapter)
                        }
                    }

                    // A rating deep link opens the dialog only for a booking present in this list
                    // that has no rating yet. A null or unknown id does nothing.
                    fun handleRateBooking(bookingId: String?) {
                        val booking = bookings.firstOrNull { it.id == bookingId }
                        if (booking != null && !booking.hasRating()) {
                            openRateDialog(booking)
                        }
                    }
                    stateHolder.consumePath(
                        R.string.rateBookingDeepLink,
                        ::handleRateBooking,
                    )

                    // Returns true only when the id is in this list. In that case it moves the
                    // parent pager to the history tab, if the parent is a BookingsFragment, and
                    // opens the booking details.
                    fun switchToTabForBooking(bookingId: String?): Boolean {
                        val inThisList = bookings.any { it.id == bookingId }
                        if (inThisList) {
                            (parentFragment as? BookingsFragment)?.let {
                                it.binding.bookingsViewPager.setCurrentItem(BookingTab.HISTORY.ordinal, true)
                            }
                            // Booking is in history → open directly
                            bookingId?.let {
                                navigator.openBookingDetailsSimple(
                                    bookingId = it,
                                )
                            }
                        }
                        return inThisList
                    }

                    stateHolder.clearPendingUriIf(::switchToTabForBooking)

                    // Report deep links reuse the same lookup, so the tab switch and details
                    // screen are identical to the pending-URI case.
                    fun handleReportBooking(bookingId: String?): Boolean {
                        return switchToTabForBooking(bookingId)
                    }
                    stateHolder.consumeReportBookingDeepLink(::handleReportBooking)
                }

                is ResourceState.Failure -> {
                    viewModel.setLoading(false)
                    showSnackbar(
                        resourceResult.valueOrDefault(getString(R.string.error_api_general))
                    )
                }
            }
        }
    }

    /**
     * Rates the visit of the first work item only. It returns without navigating when there are no
     * work items or that item has no visitId. A missing provider yields id 0 and not-favourite.
     */
    private fun openRateDialog(booking: HistoryBookingData) {
        val work = booking.workItems?.firstOrNull()
        val visitId = work?.visitId ?: return
        val provider = booking.spDetails
        navigator.openRateVisitDialog(
            visitId = visitId,
            providerId = provider?.serviceProviderId ?: 0,
            providerName = booking.serviceProviderName,
            isFavoriteProvider = provider?.isServiceProviderFavorite ?: false,
        )
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds the fragment's context, from the list before the base
        // class tears down the view.
        binding.recyclerList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from details or rating shows current data.
        viewModel.loadHistoryBookingsAsync()
        tracker.trackEvent("Tap_history", null)
    }

    override fun initViews() {
        binding.emptyState.setButtonClickListener {
            formViewModel.emptyStateAction.value = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageText.text = getString(R.string.bookings_history_header)
    }
}
